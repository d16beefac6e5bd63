/*
 * Binds a two-type RecyclerView list. Type 1 rows use the top layout and keep their inflated
 * content, while type 2 rows are filled in by itemId. For itemIds 1 to 4, convert writes an info
 * line that contains a freshly randomized number, sets the icon and the title text and color, then
 * tints the action button's background to that color before setting its label. The number is drawn
 * again on every bind, so a row shows a new value each time it scrolls back into view.
 */
package com.my.wifi.onekey.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.my.wifi.onekey.R;
import com.my.wifi.onekey.bean.FinishBean;

import org.jetbrains.anko.CustomViewPropertiesKt;

import java.util.List;
import java.util.Random;

public final class FinishAdapter extends BaseMultiItemQuickAdapter<FinishBean, BaseViewHolder> {

    public FinishAdapter(List<FinishBean> data) {
        super(data);
        // BaseMultiItemQuickAdapter picks the layout from the item type that each FinishBean
        // reports, so these codes must match those values.
        addItemType(1, R.layout.item_finish_top);
        addItemType(2, R.layout.item_finish);
        // Taps on tvClean and the arrow reach the adapter's child-click listener, not the item-click listener.
        addChildClickViewIds(R.id.tvClean, R.id.iv_goto_icon);
    }

    @Override
    public void convert(BaseViewHolder helper, FinishBean item) {
        SpanUtils instance;
        Drawable drawable;
        // Only type 2 rows need binding, so top rows return at once.
        if (helper.getItemViewType() != 2) {
            return;
        }
        // itemId is a boxed Integer, so each branch tests for null before comparing. A null id, or
        // any id outside 1 to 4, leaves the recycled views as they already were.
        Integer itemId = item.getItemId();
        if ((itemId != null) && (itemId == 1)) {
            instance = SpanUtils.with((TextView) helper.getView(R.id.tvInfo));
            instance.append("发现还有");
            // nextInt(500) returns 0 to 499, so the figure runs from 500 to 999; for example, 137
            // gives 637MB. SpanUtils applies setForegroundColor and setBold to the most recently
            // appended segment, so only the number is red and bold.
            instance.append((new Random().nextInt(500) + 500) + "MB");
            instance.setForegroundColor(Color.parseColor("#FD1E23"));
            instance.setBold();
            instance.append("垃圾未清理");
            // create() builds the spans and puts the text into the TextView passed to with().
            instance.create();

            helper.setImageResource(R.id.ivIcon, R.drawable.ic_finish_dlqlq);
            helper.setText(R.id.tvTitle, "深度清理");
            helper.setTextColor(R.id.tvTitle, Color.parseColor("#179EFB"));

            TextView btnView = helper.getView(R.id.tvClean);
            // The button's own background drawable is tinted and set back on the button. If there
            // is no background, tinting is skipped but the label is still set.
            drawable = btnView.getBackground();
            if (drawable != null) {
                DrawableCompat.setTint(drawable, Color.parseColor("#179EFB"));
                CustomViewPropertiesKt.setBackgroundDrawable(btnView, drawable);
            }
            btnView.setText("立即清理");
            return;
        }
        if ((itemId != null) && (itemId == 2)) {
            instance = SpanUtils.with((TextView) helper.getView(R.id.tvInfo));
            instance.append("警告！手机温度");
            // nextInt(20) + 20 gives 20 to 39; for example, 5 gives 25°C.
            instance.append(((new Random().nextInt(20)) + 20) + "°C");
            instance.setForegroundColor(Color.parseColor("#FD1E23"));
            instance.setBold();
            instance.append("，请尽快降温");
            instance.create();

            helper.setImageResource(R.id.ivIcon, R.drawable.ic_finish_kabady);
            helper.setText(R.id.tvTitle, "手机降温");
            helper.setTextColor(R.id.tvTitle, Color.parseColor("#1096FA"));
            TextView btnView2 = helper.getView(R.id.tvClean);
            drawable = btnView2.getBackground();
            if (drawable != null) {
                DrawableCompat.setTint(drawable, Color.parseColor("#1096FA"));
                CustomViewPropertiesKt.setBackgroundDrawable(btnView2, drawable);
            }
            btnView2.setText("立即降温");
            return;
        }
        if ((itemId != null) && (itemId == 3)) {
            instance = SpanUtils.with((TextView) helper.getView(R.id.tvInfo));
            instance.append("发现您手机卡顿！点击立马提速");
            // nextInt(7) + 20 gives 20 to 26 percent. This branch has no return, but nothing
            // follows the if-else chain, so it behaves the same as the other branches.
            instance.append((new Random().nextInt(7) + 20) + "%");
            instance.setForegroundColor(Color.parseColor("#FD1E23"));
            instance.setBold();
            instance.create();

            helper.setImageResource(R.id.ivIcon, R.drawable.icon_fsrkd);
            helper.setText(R.id.tvTitle, "网络加速");
            helper.setTextColor(R.id.tvTitle, Color.parseColor("#947EFE"));
            TextView btnView3 = helper.getView(R.id.tvClean);
            drawable = btnView3.getBackground();
            if (drawable != null) {
                DrawableCompat.setTint(drawable, Color.parseColor("#947EFE"));
                CustomViewPropertiesKt.setBackgroundDrawable(btnView3, drawable);
            }
            btnView3.setText("立即加速");
        } else if ((itemId != null) && (itemId == 4)) {
            instance = SpanUtils.with((TextView) helper.getView(R.id.tvInfo));
            // nextInt(5) + 2 gives 2 to 6. Only the count is colored red, and unlike the other
            // branches it is not bolded.
            instance.append((new Random().nextInt(5) + 2) + "个");
            instance.setForegroundColor(Color.parseColor("#FD1E23"));
            instance.append("应用正在耗电");
            instance.create();

            helper.setImageResource(R.id.ivIcon, R.drawable.ic_finish_xhfd);
            helper.setText(R.id.tvTitle, "一键省电");
            helper.setTextColor(R.id.tvTitle, Color.parseColor("#11D5E2"));
            TextView btnView4 = helper.getView(R.id.tvClean);
            drawable = btnView4.getBackground();
            if (drawable != null) {
                DrawableCompat.setTint(drawable, Color.parseColor("#11D5E2"));
                CustomViewPropertiesKt.setBackgroundDrawable(btnView4, drawable);
            }
            btnView4.setText("立即处理");
        }
    }
}
