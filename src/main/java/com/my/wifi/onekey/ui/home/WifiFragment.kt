/*
 * Drives a home screen that shows Wi-Fi state and nearby networks and opens a set of tool screens.
 * initView registers the fragment with EventBus, adds wiFiObserver to WifiListUtils, wires the
 * buttons and observes the connection LiveData of WifiConnectionManager. Scans start through
 * getWifiList, and their results come back through wiFiObserver, which fills the adapter and the
 * header. Which panel is visible is decided by setConnectInfo from the shared flags wifiOpen and
 * wifiLoca, so the callbacks must set those flags before they redraw. An activity result with code
 * PROTECT makes getWarnStatu combine per-manufacturer permission checks into a warning icon and a
 * stored "pre" preference.
 */
package com.my.wifi.onekey.ui.home

import android.Manifest
import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.my.wifi.onekey.R
import com.my.wifi.onekey.adapter.WifiAdapter
import com.my.wifi.onekey.bean.MessageWrap
import com.my.wifi.onekey.ui.base.BaseFragment
import com.my.wifi.onekey.ui.mine.MineActivity
import com.my.wifi.onekey.ui.netspeed.NetSpeedActivity
import com.my.wifi.onekey.ui.tool.PhoneCoolingActivity
import com.my.wifi.onekey.util.LockUtil
import com.my.wifi.onekey.util.NotificationsUtils
import com.my.wifi.onekey.util.RxUtils
import com.my.wifi.onekey.util.StatusBarUtil
import com.my.wifi.onekey.wificore.WifiListUtils
import com.my.wifi.onekey.wificore.info.WifiInfo
import app.wifi.core.WifiConnectionManager
import app.wifi.core.WifiEventListener
import app.wifi.core.info.WifiConnectionInfo
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.qw.soul.permission.SoulPermission
import com.qw.soul.permission.bean.Permission
import com.qw.soul.permission.bean.Permissions
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.bumptech.glide.Glide


import java.lang.reflect.Method

import kotlinx.android.synthetic.main.fragment_home.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity

class WifiFragment : BaseFragment() {

    /**
     * Created in initView. The observer callbacks dereference it with !!, so they rely on initView
     * having run first.
     */
    var adapter: WifiAdapter? = null

    /**
     * Filled from Build.MANUFACTURER in getWarnStatu, then compared there against fixed strings.
     */
    private var manufacturer: String? = null
    /**
     * Set by getWarnStatu before getNotificationPre reads it. getNotificationPre does not refresh
     * this value itself.
     */
    private var notificationEnabled = false
    /**
     * Written only inside getNotificationPre, and only on API 26 and above.
     */
    private var notificationChannelEnabled = false

    /**
     * Last on/off state reported by onWifiStateChange. It starts false, so setConnectInfo changes
     * no views until the first callback reports the radio as on.
     */
    var wifiOpen = false
    /**
     * Request code that onActivityResult matches to rerun getWarnStatu.
     */
    val PROTECT = 2
    //定位权限是否可用
    var wifiLoca = true



    override fun setLayoutResId(): Int {
        return R.layout.fragment_home
    }


    /**
     * The adapter is created before the observer is registered, because list callbacks use it with
     * !!. The layout manager and adapter are attached before any scan is started.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        StatusBarUtil.setPaddingSmart(requireActivity(), ll_main_top)
        adapter = WifiAdapter(requireActivity())
        WifiListUtils.getInstance().addObserver(wiFiObserver)
        rv_wifi_list.layoutManager = LinearLayoutManager(requireContext())
        rv_wifi_list.adapter = adapter
        // wifiOpen is still false at this point, so this call returns without touching the panels.
        // Later redraws come from the LiveData observer below and from showWifiOpen.
        setConnectInfo(WifiConnectionManager.getInstance().connectionInfo)
        iv_main_warn.setOnClickListener({

        })
        RxUtils.doubleClick(iv_setting, object : RxUtils.OnEvent() {
            override fun onEventClick() {
                startActivity<MineActivity>()
            }
        })
        // Two separate entries open the same speed screen, and two others below both open the same
        // safety screen.
        ll_phone_speed.setOnClickListener({
            startActivity<PhoneSpeedActivity>()
        })
        ll_sp.setOnClickListener({
            startActivity<PhoneSpeedActivity>()
        })
        ll_net_speed.setOnClickListener({
            startActivity<NetSpeedActivity>()
        })
        ll_fcw.setOnClickListener({
            startActivity<SafeSpeedActivity>()
        })
        ll_rubbing_net.setOnClickListener({
            startActivity<SafeSpeedActivity>()
        })
        // Deep clean asks for confirmation first. Only the positive button starts the screen, and
        // the negative button just dismisses the dialog.
        ll_deep_clear.setOnClickListener({
            val builder =
                    AlertDialog.Builder(context).setIcon(R.mipmap.ic_launcher)//设置图标 ,也可以设图片
                            .setMessage("是否清理?")
                            .setNegativeButton("取消",{dialog,which->

                            })//"取消"的点击事件
                            .setTitle("提示")
            builder.setPositiveButton("清理",{dialog,which->
                startActivity<DeepClearActivity>()
            }).show()
        })
        ll_phone_cooling.setOnClickListener({
            startActivity<PhoneCoolingActivity>()
        })
        //省电optimize
        ll_battery_opt.setOnClickListener({
            startActivity<BatteryOptActivity>()
        })
        // First scan. The results reach the screen through wiFiObserver, not as a return value.
        getWifiList()
        // Observed with the fragment as lifecycle owner, so updates stop once it is destroyed.
        // Each change repaints the panels through setConnectInfo.
        WifiConnectionManager.getInstance().connectionInfoLiveData.observe(this, Observer {
            setConnectInfo(it)
        })
        // Pull-to-refresh starts a new scan and ends the spinner immediately, without waiting for
        // any result. Load-more does nothing.
        refreshLayout!!.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                getWifiList()
                (refreshLayout as SmartRefreshLayout).finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }       })
        // The icon spins first, and the scan starts only in onAnimationEnd, so a tap rescans once
        // per run of the animation.
        iv_wifi_refresh.setOnClickListener({
            val rotateAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_left_right)
            rotateAnim!!.interpolator = LinearInterpolator()
            iv_wifi_refresh.startAnimation(rotateAnim)
            rotateAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    // Clearing the animation returns the icon to its unrotated state before the
                    // rescan starts.
                    iv_wifi_refresh.clearAnimation()
                    getWifiList()
                }

                override fun onAnimationStart(animation: Animation?) {

                }
            })
        })
    }
    /**
     * Receives MessageWrap events on the main thread between registration in initView and
     * unregistration in onDestroyView. Only the update_net_speed message is singled out here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageWrap: MessageWrap) {
        val message = messageWrap.message
        if (message == "update_net_speed") {
        }
    }

    /**
     * Added to WifiListUtils in initView and removed in onDestroy. Its callbacks write the shared
     * flags and views of the enclosing fragment.
     */
    private val wiFiObserver: WifiEventListener = object : WifiEventListener {

        /**
         * wifi列表控制
         *
         * @param wifiInfos
         */
        override fun onWiFiListChange(wifiInfos: List<WifiInfo?>?) {
            // A null or empty list leaves the adapter and the header unchanged, so the previous
            // results stay on screen.
            if (wifiInfos != null && wifiInfos.size != 0) {
                @Suppress("UNCHECKED_CAST")
                this@WifiFragment.adapter!!.setList(wifiInfos as MutableList<WifiInfo>)
                this@WifiFragment.adapter!!.notifyDataSetChanged()
                // Synthetic view lookups return null once the fragment's view is gone. In that
                // case the header update stops here, but the adapter has still been refreshed.
                if (tv_wifi_strength == null)
                    return

                // The header shows the first entry of the list. For example, a signalStrength of
                // 72 makes the label read 72%.
                tv_wifi_name.text = wifiInfos.get(0)!!.ssid
                tv_wifi_strength.text = "${wifiInfos.get(0)!!.signalStrength}%"

                // Levels 1 to 4 each load an icon through Glide. Any other level leaves the
                // previous icon in place.
                when (wifiInfos.get(0)!!.signalLevel) {
                    1 ->
                        Glide.with(requireActivity()).load(R.mipmap.ic_wifi_level_1).into(iv_wifi_now)
                    2 ->
                        Glide.with(requireActivity()).load(R.mipmap.ic_wifi_level_2).into(iv_wifi_now)
                    3 ->
                        Glide.with(requireActivity()).load(R.mipmap.ic_wifi_level_3).into(iv_wifi_now)
                    4 ->
                        Glide.with(requireActivity()).load(R.mipmap.ic_wifi_level_4).into(iv_wifi_now)
                    else -> {
                    }
                }
                // Both header views are rebound on every list change, and each captures the
                // current first entry.
                iv_wifi_now.setOnClickListener {
                    clickWifi(wifiInfos.get(0)!!)
                }
                ll_xh.setOnClickListener {
                    clickWifi(wifiInfos.get(0)!!)
                }
            }
        }

        /**
         * 定位权限被拒绝
         */
        override fun onLocationPermissionDeny() {
            // The flag is cleared even when the view is gone, so the next setConnectInfo still
            // shows the location prompt.
            wifiLoca = false
            if (ll_wifi_list == null)
                return

                    // Hides both the Wi-Fi-off panel and the list in favor of the location prompt,
                    // and routes header taps to clickWifiNull.
                    ll_wifi_no_open.visibility = View.GONE
                    ll_wifi_list.visibility = View.GONE
                    ll_wifi_no_loca.visibility = View.VISIBLE
                    ll_xh.setOnClickListener {
                        clickWifiNull()
                    }
                    iv_wifi_now.setOnClickListener {
                        clickWifiNull()
                    }
                    tv_wifi_loca.setOnClickListener {
                        // A grant clears the location flag and rescans, which redraws. A
                        // denial only shows the message from toSetting.
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.ACCESS_FINE_LOCATION), object : CheckRequestPermissionsListener {
                            override fun onAllPermissionOk(allPermissions: Array<Permission?>) {
                                wifiLoca = true
                                getWifiList()
                            }
                            override fun onPermissionDenied(refusedPermissions: Array<Permission?>) {
                                toSetting()
                            }
                        })
                    }
                }

        /**
         * gps检测
         */
        override fun onGpsPermissionDeny() {
            showGpsGuideDialog()
        }

        /**
         * wifi开闭
         */
        override fun onWifiStateChange(isOpen: Boolean) {
            // The flag is stored before the redraw because showWifiOpen calls setConnectInfo,
            // which only draws while wifiOpen is true.
            wifiOpen = isOpen
            if (isOpen) {
                showWifiOpen()
            } else {
                showWifiClose()
            }
        }

        /**
         * gps控制开关
         *
         * @param isGpsOpen
         */
        fun onGpsStateChange(isGpsOpen: Boolean) {}
    }

    private fun clickWifi(wifiInfo: WifiInfo?) {
    }
    private fun clickWifiNull() {
    }
    override fun initData() {
    }
    /**
     * Redraws from the current connection info. It relies on wifiOpen already being true, as set
     * by onWifiStateChange.
     */
    fun showWifiOpen() {
        setConnectInfo(WifiConnectionManager.getInstance().connectionInfo)
    }

    private fun showGpsGuideDialog() {
    }

    /**
     * 展示wifi关闭
     */
    fun showWifiClose() {
        // rl_wifi_connected is null once the view is gone. This check stops a state callback from
        // touching views after onDestroyView.
        if (rl_wifi_connected == null) {
            return
        }
        rl_wifi_connected.visibility =  View.GONE
        ll_wifi_list.visibility =  View.GONE
        rl_wifi_disconnect.visibility =  View.GONE
        // Only the no-Wi-Fi and Wi-Fi-off panels stay visible. The location prompt is hidden here
        // even when wifiLoca is false.
        rl_no_wifi.visibility =  View.VISIBLE
        ll_wifi_no_open.visibility =  View.VISIBLE
        ll_wifi_no_loca.visibility =  View.GONE

        // Both enable buttons set WifiManager.isWifiEnabled, and the resulting state change comes
        // back through onWifiStateChange. The as? cast and context?. skip the call when the
        // fragment is detached.
        RxUtils.doubleClick(tv_wifi_open, object : RxUtils.OnEvent() {
            override fun onEventClick() {
                (context?.getSystemService(Context.WIFI_SERVICE) as? WifiManager)?.apply {
                    isWifiEnabled = true
                }
            }
        })
        RxUtils.doubleClick(tv_wifi_open2, object : RxUtils.OnEvent() {
            override fun onEventClick() {
                (context?.getSystemService(Context.WIFI_SERVICE) as? WifiManager)?.apply {
                    isWifiEnabled = true
                }
            }
        })
    }

    /**
     * Returns early without a view and does nothing while wifiOpen is false. When connected, it
     * shows the list and the connected header; otherwise it shows the list and the disconnected
     * header. A false wifiLoca then overrides the list with the location prompt, so the checks
     * must run in this order.
     */
    private fun setConnectInfo(wifiConnectionInfo: WifiConnectionInfo) {
        if (rl_no_wifi == null)
            return
        if (wifiOpen) {
            if (wifiConnectionInfo.isConnected) {
                //当前wifi连接中
                rl_no_wifi.visibility = View.GONE
                ll_wifi_no_open.visibility =  View.GONE
                ll_wifi_no_loca.visibility =  View.GONE
                rl_wifi_disconnect.visibility =  View.GONE

                ll_wifi_list.visibility =  View.VISIBLE
                rl_wifi_connected.visibility = View.VISIBLE
                // An SSID equal to the literal "unknown ssid" is skipped, so the previously shown
                // name stays.
                if ("unknown ssid" != wifiConnectionInfo.ssid) {
                    tv_wifi_name.text = wifiConnectionInfo.ssid
                }
            } else {
                //当前Wifi未连接
                rl_no_wifi.visibility = View.GONE
                rl_wifi_connected.visibility = View.GONE
                ll_wifi_no_open.visibility =  View.GONE
                ll_wifi_no_loca.visibility =  View.GONE
                ll_wifi_list.visibility =  View.VISIBLE
                rl_wifi_disconnect.visibility =  View.VISIBLE
            }
            if (!wifiLoca) {
                ll_wifi_no_open.visibility =  View.GONE
                ll_wifi_list.visibility =  View.GONE
                ll_wifi_no_loca.visibility =  View.VISIBLE
                    // Same grant and denial handling as the prompt set up in
                    // onLocationPermissionDeny.
                    tv_wifi_loca.setOnClickListener {
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.ACCESS_FINE_LOCATION), object : CheckRequestPermissionsListener {
                            override fun onAllPermissionOk(allPermissions: Array<Permission?>) {
                                wifiLoca = true
                                getWifiList()
                            }
                            override fun onPermissionDenied(refusedPermissions: Array<Permission?>) {
                                toSetting()
                            }
                        })
                    }
            }
        }
    }

    /**
     * Only shows a long toast asking for location permission. It opens no settings screen.
     */
    fun toSetting() {
        ToastUtils.showLong("App需要授予定位权限扫描附近WiFi")
    }

    override fun onResume() {
        super.onResume()
    }
    /**
     * Every scan in this file goes through here, and the results return through wiFiObserver.
     */
    fun getWifiList() {
        WifiListUtils.getInstance().refresh()
    }


    /**
     * Only PROTECT results rerun getWarnStatu. Other request codes only reach the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            PROTECT -> {
                getWarnStatu()
            }
        }
    }
    /**
     * Every branch requires the notification check and both LockUtil checks. The first two
     * branches add vendor-specific checks on top of these. If all checks in the matching branch
     * pass, the warning icon hides and "pre" is stored as true. A single failure shows the icon
     * and stores false.
     */
    private fun getWarnStatu() {
        manufacturer = Build.MANUFACTURER //获取手机厂商

        // Must be set before getNotificationPre runs, because that method reads this field.
        notificationEnabled = NotificationsUtils.areNotificationsEnabled(requireActivity())//获取应用通知权限
        val notifaStatu = getNotificationPre()
        // String equals is exact and case-sensitive, so a manufacturer reported with different
        // casing falls through to the final branch.
        if ("Xiaomi".equals(manufacturer)) {
            //自启动，通知，悬浮窗，省点优化，后台锁屏弹出
            if (notifaStatu && checkFloatPermission(requireActivity()) && canShowLockView(requireActivity())
                && canBackgroundStart(requireActivity()) && LockUtil.isNoOption(
                    getActivity()
                ) && LockUtil.isStatAccessPermissionSet(getActivity())
            ) {
                iv_main_warn.visibility = View.GONE
                SPUtils.getInstance().put("pre", true)
            } else {
                iv_main_warn.visibility = View.VISIBLE
                SPUtils.getInstance().put("pre", false)
            }
        } else if ("vivo".equals(manufacturer)) {
            //自启动，通知，悬浮窗，锁屏弹出显示，省电优化，后台弹出界面
            if (notifaStatu && getFloatPermissionStatus(requireActivity()) == 0
                && getvivoBgStartActivityPermissionStatus(requireActivity()) == 0
                && getVivoLockStatus(requireActivity()) == 0 && LockUtil.isNoOption(
                    getActivity()
                ) && LockUtil.isStatAccessPermissionSet(getActivity())
            ) {
                iv_main_warn.visibility = View.GONE
                SPUtils.getInstance().put("pre", true)
            } else {
                iv_main_warn.visibility = View.VISIBLE
                SPUtils.getInstance().put("pre", false)
            }
        } else if ("OPPO".equals(manufacturer)) {
            // This branch and the final one apply the same four checks: notifications, overlay and
            // both LockUtil checks.
            if (notifaStatu && checkFloatPermission(requireActivity()) && LockUtil.isNoOption(getActivity()) && LockUtil.isStatAccessPermissionSet(
                    getActivity()
                )
            ) {
                iv_main_warn.visibility = View.GONE
                SPUtils.getInstance().put("pre", true)
            } else {
                iv_main_warn.visibility = View.VISIBLE
                SPUtils.getInstance().put("pre", false)
            }
        } else {
            //自启动，通知，悬浮窗，省点优化，后台锁屏弹出
            if (notifaStatu && checkFloatPermission(requireActivity()) && LockUtil.isNoOption(getActivity()) && LockUtil.isStatAccessPermissionSet(
                    getActivity()
                )
            ) {
                iv_main_warn.visibility = View.GONE
                SPUtils.getInstance().put("pre", true)
            } else {
                iv_main_warn.visibility = View.VISIBLE
                SPUtils.getInstance().put("pre", false)
            }
        }
    }



    /**
     * On API 26 and above, both the app-wide switch and the "Notifa" channel must be enabled; for
     * example, app on but channel off gives false. Below 26, only the app switch counts, as read
     * earlier by getWarnStatu.
     */
    fun getNotificationPre():Boolean{//通知权限
        return if (Build.VERSION.SDK_INT >= 26) {
            //判断是否开启“Notifa”渠道的通知
            notificationChannelEnabled = NotificationsUtils.checkNotificationsChannelEnabled(requireActivity(), "Notifa")
            (notificationEnabled&&notificationChannelEnabled)
        } else notificationEnabled
    }



    /**
     * Settings.canDrawOverlays is called with requireActivity, so this throws
     * IllegalStateException when the fragment has no activity.
     */
    fun checkFloatPermission(context: Context):Boolean {
        return android.provider.Settings.canDrawOverlays(requireActivity())
    }
    /**
     * require throws IllegalArgumentException for a null context. If the first provider has a row
     * for this package, its currentlmode column is returned. A null cursor or an empty result
     * falls through to getFloatPermissionStatus2, and the cursor is closed on each path.
     */
    fun getFloatPermissionStatus(context: Context?): Int {
        require(!(context == null)) { "context is null" }
        val pkgname = context.packageName
        //这里需要判断该url的数据是否插入成功
        val uri = Uri.parse("content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp")
        val selection = "pkgname = ?"
        val selectionArgs = arrayOf(pkgname)
        val cursor = context.contentResolver.query(uri, null, selection, selectionArgs, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val currentlmode = cursor.getInt(cursor.getColumnIndex("currentlmode"))
                cursor.close()
                return currentlmode
            } else {
                cursor.close()
                return getFloatPermissionStatus2(context)
            }
        }
        return getFloatPermissionStatus2(context)
    }
    /**
     * Second lookup. It returns the currentmode column of the row for this package, or 1 when the
     * query yields no cursor or no row. An exception from the query propagates to the caller.
     */
    private fun getFloatPermissionStatus2(context: Context): Int {
        val pkgname = context.packageName
        //这里需要判断该url的数据是否插入成功
        val uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/float_window_apps")
        val selection = "pkgname = ?"
        val selectionArgs = arrayOf(pkgname)
        val cursor = context.contentResolver.query(uri, null, selection, selectionArgs, null)
        if (cursor != null && cursor.moveToFirst()) {
            val currentmode = cursor.getInt(cursor.getColumnIndex("currentmode"))
            cursor.close()
            return currentmode
        }
        cursor?.close()
        return 1
    }
    /**
     * Finds checkOpNoThrow(int, int, String) on AppOpsManager by reflection and asks it about op
     * 10021 for this app's uid and package. Any lookup or invocation failure is logged and
     * reported as false.
     */
    private fun canBackgroundStart(context: Context): Boolean {
        val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val op = 10021
        try {
            val method: Method = ops.javaClass.getMethod(
                "checkOpNoThrow", *arrayOf<Class<*>>(
                    Integer.TYPE,
                    Integer.TYPE, String::class.java
                )
            )
            // The result object is cast to Int and compared with MODE_ALLOWED, so MODE_IGNORED or
            // any other mode gives false.
            val result =
                method.invoke(ops, op, Process.myUid(), context.packageName) as Int
            // 等于 AppOpsManager.MODE_ALLOWED 意味着允许后台弹出页面
            return result == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
    /**
     * Same reflective lookup as canBackgroundStart, for op 10020. Failures also yield false.
     */
    fun canShowLockView(context: Context): Boolean {
        val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val op = 10020
        try {
            val method: Method = ops.javaClass.getMethod(
                "checkOpNoThrow", *arrayOf<Class<*>>(
                    Integer.TYPE,
                    Integer.TYPE, String::class.java
                )
            )
            val result =
                method.invoke(ops, op, Process.myUid(), context.packageName) as Int
            // 等于 AppOpsManager.MODE_ALLOWED 意味着允许显示锁屏Activity
            return result == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
    /**
     * Returns the currentstate column for this package, where getWarnStatu treats 0 as granted. No
     * cursor, no row or any Throwable gives 1.
     */
    fun getvivoBgStartActivityPermissionStatus(context: Context): Int {
        val pkgname = context.packageName
        //这里需要判断该url的数据是否插入成功
        val uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity")
        val selection = "pkgname = ?"
        val selectionArgs = arrayOf(pkgname)
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(uri, null, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val currentmode = cursor.getInt(cursor.getColumnIndex("currentstate"))
                cursor.close()
                return currentmode
            } else {
                cursor?.close()
                return 1
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return 1
    }
    /**
     * Same query pattern as getvivoBgStartActivityPermissionStatus, against a different provider
     * path. It returns 1 on any miss or error.
     */
    fun getVivoLockStatus(context: Context): Int {
        val pkgname = context.packageName
        //这里需要判断该url的数据是否插入成功
        val uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/control_locked_screen_action")
        val selection = "pkgname = ?"
        val selectionArgs = arrayOf(pkgname)
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(uri, null, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val currentmode = cursor.getInt(cursor.getColumnIndex("currentstate"))
                cursor.close()
                return currentmode
            } else {
                cursor?.close()
                return 1
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return 1
    }
    /**
     * The observer is removed here, after the view is gone. Callbacks arriving in between are kept
     * off the views only by their own null view checks.
     */
    override fun onDestroy() {
        super.onDestroy()
        WifiListUtils.getInstance().removeObserver(wiFiObserver)
    }

    /**
     * Pairs with the register call in initView. EventBus throws when the same subscriber registers
     * twice, so a second initView needs this to have run first.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Showing the fragment again starts a fresh scan; hiding it does nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            getWifiList()
        }
    }

}
