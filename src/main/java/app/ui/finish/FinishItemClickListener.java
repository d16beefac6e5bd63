package app.ui.finish;

import android.view.View;

import com.my.wifi.onekey.ui.home.FinishActivity;

import d.d.a.a.a.h.b;

/**
 * Passes each item child click to FinishActivity's static handler, together with the activity held
 * here.
 */
public final class FinishItemClickListener implements b {
    public final FinishActivity activity;

    public FinishItemClickListener(FinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(d.d.a.a.a.b adapter, View view, int position) {
        FinishActivity.onItemChildClick(activity, adapter, view, position);
    }
}
