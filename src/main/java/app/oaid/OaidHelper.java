/*
 * Lazily created singleton that starts an OAID lookup through MsaHelper, logs each id it receives
 * and passes it on to the caller's callback.
 */
package app.oaid;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;

public class OaidHelper {

    public static OaidHelper instance;

    public static OaidHelper getInstance() {
        synchronized (OaidHelper.class) {
            if (instance == null) {
                instance = new OaidHelper();
            }
        }
        return instance;
    }

    public void requestOaid(Context context, MsaHelper.OaidCallback appIdsUpdater) {
        // Each call replaces msaHelper, so only the latest helper stays referenced.
        msaHelper = new MsaHelper(oaid -> {
            LogUtils.w("MSAUtils / " + oaid);
            appIdsUpdater.onOaid(oaid);
        });
        msaHelper.init(context);
    }

    public MsaHelper msaHelper = null;

}
