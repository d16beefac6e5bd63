package app.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.my.wifi.onekey.R;

/**
 * Provides the Wi-Fi list item: b to e return its icon, info, tips and action views from the
 * holder, and f inflates item_provider_wifi into the parent.
 */
public final class WifiItemProvider extends d.d.a.a.a.i.a {

    @Override
    public View b(BaseViewHolder holder) {
        return holder.getView(R.id.item_wifi_icon);
    }

    @Override
    public View c(BaseViewHolder holder) {
        return holder.getView(R.id.item_wifi_info);
    }

    @Override
    public View d(BaseViewHolder holder) {
        return holder.getView(R.id.item_wifi_tips);
    }

    @Override
    public View e(BaseViewHolder holder) {
        return holder.getView(R.id.item_wifi_action);
    }

    @Override
    public View f(ViewGroup viewGroup) {
        return d.d.a.a.a.k.a.a(viewGroup, R.layout.item_provider_wifi);
    }
}
