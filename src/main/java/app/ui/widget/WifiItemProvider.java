package app.ui.widget;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.my.wifi.onekey.R;

/**
 * The app-wide load-more footer: the complete, end, fail and loading views are its icon, info,
 * tips and action views, and getRootView inflates item_provider_wifi into the parent.
 */
public final class WifiItemProvider extends com.chad.library.adapter.base.loadmore.BaseLoadMoreView {

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.getView(R.id.item_wifi_icon);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.getView(R.id.item_wifi_info);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.getView(R.id.item_wifi_tips);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return holder.getView(R.id.item_wifi_action);
    }

    @Override
    public View getRootView(ViewGroup viewGroup) {
        return com.chad.library.adapter.base.util.AdapterUtilsKt.getItemView(viewGroup, R.layout.item_provider_wifi);
    }
}
