/*
 * Headless platform Fragment that carries a LifecycleDelegate and forwards its activity-created,
 * resume, destroy and configuration-change callbacks to it. The delegate is created lazily by
 * getRequestManager, so callbacks that arrive before that call are dropped.
 */
package app.lifecycle;

import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;

public final class LifecycleFragment extends Fragment {
    public LifecycleDelegate delegate;

    public LifecycleFragment() {
    }

    /**
     * Only the first call's tag reaches the delegate. Later tags are ignored until onDestroy
     * clears the delegate, after which a new one is built.
     */
    public RequestManager getRequestManager(Object tag) {
        if (this.delegate == null) {
            this.delegate = new LifecycleDelegate(tag);
        }

        return this.delegate.getRequestManager();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (this.delegate != null) {
            this.delegate.onActivityCreated(this.getResources().getConfiguration());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.delegate != null) {
            this.delegate.onResume();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.delegate != null) {
            this.delegate.onDestroy();
            // Cleared after forwarding, so a later getRequestManager on this fragment starts from
            // a new delegate.
            this.delegate = null;
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.delegate != null) {
            this.delegate.onConfigurationChanged(newConfig);
        }

    }
}
