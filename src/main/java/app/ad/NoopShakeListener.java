/*
 * Does nothing when the shake view is dismissed; share the single INSTANCE wherever a listener is
 * required.
 */
package app.ad;

import com.anythink.core.api.ATShakeViewListener;

public final class NoopShakeListener implements ATShakeViewListener {
    public static final NoopShakeListener INSTANCE = new NoopShakeListener();

    @Override
    public void onDismiss() {
    }
}
