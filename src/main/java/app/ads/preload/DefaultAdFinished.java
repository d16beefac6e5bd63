/*
 * Does nothing and returns Unit when invoked; showSplashAd passes its shared INSTANCE as
 * adFinished when mask bit 4 is set.
 */
package app.ads.preload;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * adFinished 的默认空回调
 */
public final class DefaultAdFinished extends Lambda implements Function0 {
    public static final DefaultAdFinished INSTANCE = new DefaultAdFinished();

    public DefaultAdFinished() {
        super(0);
    }

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    public final void execute() {
    }
}
