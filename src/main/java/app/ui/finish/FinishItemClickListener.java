/*
 * Forwards each item child click unchanged to the OnItemChildClickListener currently set on the
 * FinishActivity's adapter, looking it up at click time so a listener installed later is still
 * reached.
 */
package app.ui.finish;

import android.view.View;

import com.my.wifi.onekey.ui.home.FinishActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

/**
 * Passes each item child click to the handler FinishActivity installed on its adapter.
 */
public final class FinishItemClickListener implements OnItemChildClickListener {
    public final FinishActivity activity;

    public FinishItemClickListener(FinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        activity.getFinishAdapter().getOnItemChildClickListener().onItemChildClick(adapter, view, position);
    }
}
