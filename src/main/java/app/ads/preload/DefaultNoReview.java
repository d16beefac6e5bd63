/*
 * Does nothing and returns Unit when invoked; showSplashAd passes its shared INSTANCE as noReview
 * when mask bit 8 is set.
 */
package app.ads.preload;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * noReview 的默认空回调
 */
public final class DefaultNoReview extends Lambda implements Function0 {
    public static final DefaultNoReview INSTANCE = new DefaultNoReview();

    public DefaultNoReview() {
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
