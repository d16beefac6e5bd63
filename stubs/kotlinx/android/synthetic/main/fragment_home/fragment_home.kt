/*
 * Each property read calls SyntheticViews.find anew, since an extension property keeps no field,
 * whereas the plugin's own properties cache the views they find per fragment.
 */
package kotlinx.android.synthetic.main.fragment_home

import androidx.fragment.app.Fragment
import com.my.wifi.onekey.R

// Stand-in for the kotlin-android-extensions properties of layout fragment_home (the compiler plugin
// does not load into kotlin-maven-plugin): one findViewById property per view id WifiFragment uses.

val Fragment.ll_main_top get() = SyntheticViews.find<android.view.View>(this, R.id.ll_main_top)
val Fragment.rv_wifi_list get() = SyntheticViews.find<androidx.recyclerview.widget.RecyclerView>(this, R.id.rv_wifi_list)
val Fragment.iv_main_warn get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.iv_main_warn)
val Fragment.iv_setting get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.iv_setting)
val Fragment.ll_phone_speed get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.ll_phone_speed)
val Fragment.ll_sp get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.ll_sp)
val Fragment.ll_net_speed get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.ll_net_speed)
val Fragment.ll_fcw get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.ll_fcw)
val Fragment.ll_rubbing_net get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.ll_rubbing_net)
val Fragment.ll_deep_clear get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.ll_deep_clear)
val Fragment.ll_phone_cooling get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.ll_phone_cooling)
val Fragment.ll_battery_opt get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.ll_battery_opt)
val Fragment.refreshLayout get() = SyntheticViews.find<com.scwang.smart.refresh.layout.SmartRefreshLayout>(this, R.id.refreshLayout)
val Fragment.iv_wifi_refresh get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.iv_wifi_refresh)
val Fragment.tv_wifi_name get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_wifi_name)
val Fragment.tv_wifi_strength get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_wifi_strength)
val Fragment.iv_wifi_now get() = SyntheticViews.find<android.widget.ImageView>(this, R.id.iv_wifi_now)
val Fragment.ll_xh get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.ll_xh)
val Fragment.ll_wifi_list get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.ll_wifi_list)
val Fragment.ll_wifi_no_open get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.ll_wifi_no_open)
val Fragment.ll_wifi_no_loca get() = SyntheticViews.find<android.widget.LinearLayout>(this, R.id.ll_wifi_no_loca)
val Fragment.rl_wifi_connected get() = SyntheticViews.find<android.widget.RelativeLayout>(this, R.id.rl_wifi_connected)
val Fragment.rl_wifi_disconnect get() = SyntheticViews.find<android.widget.RelativeLayout>(this, R.id.rl_wifi_disconnect)
val Fragment.rl_no_wifi get() = SyntheticViews.find<android.widget.RelativeLayout>(this, R.id.rl_no_wifi)
val Fragment.tv_wifi_loca get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_wifi_loca)
val Fragment.tv_wifi_open get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_wifi_open)
val Fragment.tv_wifi_open2 get() = SyntheticViews.find<android.widget.TextView>(this, R.id.tv_wifi_open2)
