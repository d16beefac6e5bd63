/*
 * Callback for a token request: either a TokenBean arrives or error() fires.
 */
package app.device.register;

import com.talrevo.base.data.TokenBean;

public interface TokenCallback {
    void error();

    void onTokenReceived(TokenBean tokenBean);
}
