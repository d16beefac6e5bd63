/*
 * Reuses every ad-source forwarding of SplashSourceStatusListener for rewarded-video params and
 * adds no behaviour.
 */
package app.ad;

/** Ad-source events of the rewarded video; handled as the splash's are. */
public final class RewardSourceStatusListener extends SplashSourceStatusListener {
    public RewardSourceStatusListener(RewardVideoParams params) {
        super(params);
    }
}
