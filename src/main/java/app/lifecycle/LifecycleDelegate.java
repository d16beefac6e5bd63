/*
 * Creates one RequestManager per tag and only ever writes its orientation and destroyed fields, so
 * anyone reading the manager sees the orientation of the most recent configuration.
 */
package app.lifecycle;

import android.content.res.Configuration;

/**
 * Held by the lifecycle fragment: owns the activity's RequestManager and passes it the activity's
 * orientation on creation and on each configuration change; destroy ends it.
 */
public final class LifecycleDelegate {
    private final RequestManager requestManager;

    public LifecycleDelegate(Object tag) {
        this.requestManager = new RequestManager(tag);
    }

    public RequestManager getRequestManager() {
        return requestManager;
    }

    public void onActivityCreated(Configuration configuration) {
        requestManager.orientation = configuration.orientation;
    }

    /**
     * Resume changes no state.
     */
    public void onResume() {
    }

    public void onDestroy() {
        // Nothing here resets destroyed, so once set it stays set for this delegate's manager.
        requestManager.destroyed = true;
    }

    public void onConfigurationChanged(Configuration configuration) {
        requestManager.orientation = configuration.orientation;
    }
}
