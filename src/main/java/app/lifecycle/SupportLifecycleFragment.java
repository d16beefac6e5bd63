/*
 * Headless androidx Fragment that mirrors the platform lifecycle fragment: it lazily builds a
 * LifecycleDelegate in getRequestManager and forwards activity-created, resume, destroy and
 * configuration-change callbacks to it. Callbacks that arrive before the delegate exists are
 * dropped.
 */
package app.lifecycle;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public final class SupportLifecycleFragment extends Fragment {
    public LifecycleDelegate delegate;

    public SupportLifecycleFragment() {
    }

    /**
     * Only the first call's tag is used, because later calls reuse the existing delegate until
     * onDestroy clears it.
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
            // Nulled after forwarding, so any later getRequestManager builds a new delegate.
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
