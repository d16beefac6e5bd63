/*
 * Hosts the app's main screen and routes launch and push intents to tool screens. The main screen
 * is a tab bar whose first tab shows a WifiFragment in R.id.container. onCreate first copies push
 * payload fields into intent extras in handleOpenClick, then acts on those extras in
 * dealPushResponse. Unless the launch carries fromTag 1, it also starts background requests that
 * store remote settings in AppSettings, SPUtils and MmkvUtil. onStart reads some of those interval
 * settings back to decide whether to stamp the widget prompt time. Network calls run in IO
 * coroutines whose Jobs are kept in fields for onDestroy to cancel, and their exceptions are
 * caught and dropped.
 */
package com.my.wifi.onekey.ui

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import com.my.wifi.onekey.BA.AppSettings
import com.my.wifi.onekey.R
import com.my.wifi.onekey.bean.ASceneConfigVO
import com.my.wifi.onekey.bean.GetATypeRequest
import com.my.wifi.onekey.bean.UpdateRequest
import com.my.wifi.onekey.bean.UseDayRequest
import com.my.wifi.onekey.api.*
import com.my.wifi.onekey.ui.base.BaseActivity
import com.my.wifi.onekey.ui.home.BatteryOptActivity
import com.my.wifi.onekey.ui.home.DeepClearActivity
import com.my.wifi.onekey.ui.home.PhoneSpeedActivity
import com.my.wifi.onekey.ui.home.SafeSpeedActivity
import com.my.wifi.onekey.ui.home.WifiFragment
import com.my.wifi.onekey.ui.netspeed.NetSpeedActivity
import com.my.wifi.onekey.ui.splash.SplashActivity
import com.my.wifi.onekey.ui.tool.PhoneCoolingActivity
import com.my.wifi.onekey.util.ActivityUtil
import com.my.wifi.onekey.util.AppRomutils
import com.my.wifi.onekey.util.ChannelUtil
import com.my.wifi.onekey.util.MmkvUtil

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

class MainActivity : BaseActivity() {


    /**
     * Time of the last back press that showed the exit toast. A second press within 2000 ms of it
     * finishes the activity.
     */
    private var firstTime: Long = 0L
    /**
     * Set when the view is built. onBackPressed compares against it to find out whether the
     * activity has been open for more than one hour.
     */
    var loadTime: Long = 0L

    var builder: NotificationCompat.Builder? = null

    /**
     * Action string that AppWidgetBroadcastReceiver matches to record that the widget was created.
     */
    private val ACTION_CREATE_APPWIDGET = "CreateAppWidget"

    /**
     * Always registered under the tag "fragment0". initView uses that tag to find a restored
     * instance, and recreate uses it to remove the fragment.
     */
    private var homeFragment: WifiFragment? = null
    private var newsFragment: Fragment? = null
    private var isAError: Boolean = false
    private var appWidgetManager: AppWidgetManager? = null


    override fun setLayoutId() = R.layout.activity_main

    val handler = Handler()

    override fun initView(savedInstanceState: Bundle?) {
        loadTime = System.currentTimeMillis()

        // homeFragment must be non-null before setDefaultFragment, which dereferences it with !!.
        // After a recreation with saved state, the restored home fragment is taken up again.
        if (homeFragment == null) {
            homeFragment = supportFragmentManager.findFragmentByTag("fragment0") as WifiFragment? ?: WifiFragment()
        }
        setDefaultFragment()

        // Tab one ignores taps while it is already selected. Otherwise it hides every fragment,
        // resets all tab styles, then shows the home fragment (adding it if absent) and highlights
        // tab one, all in one transaction.
        findViewById<LinearLayout>(R.id.ll_one).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.ll_one).isSelected) return@setOnClickListener
            val transaction = supportFragmentManager.beginTransaction()
            hideFragment(transaction)
            updateDefault()
            // statusBarDarkFont(false) asks for light status bar icons over the home page.
            val statusBarManager = ImmersionBar.with(this)
            statusBarManager.statusBarDarkFont(false)
            statusBarManager.init()

            if (homeFragment == null) {
                homeFragment = WifiFragment()
                transaction.add(R.id.container, homeFragment!!, "fragment0")
            } else {
                transaction.show(homeFragment!!)
            }

            findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.color_4167D6))
            findViewById<ImageView>(R.id.iv_one).setImageResource(R.drawable.tab_iocn_selected_blue_one)
            findViewById<LinearLayout>(R.id.ll_one).isSelected = true
            transaction.commit()
        }
        findViewById<LinearLayout>(R.id.ll_two).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.ll_two).isSelected) return@setOnClickListener
        }
        findViewById<LinearLayout>(R.id.ll_three).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.ll_three).isSelected) return@setOnClickListener
        }
    }


    override fun onStart() {
        super.onStart()

        // Runs only once "isFirst" has been stored as true. Until then no widget prompt time is
        // recorded.
        if (SPUtils.getInstance().getBoolean("isFirst", false)) {
            // Manufacturer is cached in a field on the first onStart that passes the check above.
            // The "vivo" comparison below is case-sensitive.
            if(TextUtils.isEmpty(manufacturer)){
                manufacturer = Build.MANUFACTURER
            }
            when (manufacturer) {
                "vivo" -> {
                    // On vivo the float-permission flag is set without using the value returned by
                    // getFloatPermissionStatus. Other makers need checkFloatPermission to pass.
                    isHaveXfc = true

                    AppRomutils.getFloatPermissionStatus(this)

                }
                else -> {
                    if (AppRomutils.checkFloatPermission(this)) {
                        isHaveXfc = true
                    }
                }
            }

            var widgetTime = SPUtils.getInstance().getLong("widgetTime", 0L)
            var floatTime = SPUtils.getInstance().getLong("floatTime", 0L)

            Log.i("WidgetActivity", "widget==" + widgetTime)

            val desktopIocPopIntervalTime = AppSettings.getInstance().desktopIocPopIntervalTime
            val floatPopIntervalTime = AppSettings.getInstance().floatPopIntervalTime

            // Intervals are stored in seconds and compared in milliseconds, so
            // floatPopIntervalTime 600 means 600000 ms. createWidget is reached only when
            // widgetTime is at least desktopIocPopIntervalTime seconds old and either floatTime is
            // still within its interval or float permission is present. For example, a widgetTime
            // two hours old with a 3600 s interval qualifies.
            if (System.currentTimeMillis() - floatTime < 1000 * floatPopIntervalTime) {
                if (System.currentTimeMillis() - widgetTime < 1000 * desktopIocPopIntervalTime) {

                } else {
                    createWidget()
                }
            } else if (isHaveXfc) {
                if (System.currentTimeMillis() - widgetTime < 1000 * desktopIocPopIntervalTime) {

                } else {
                    createWidget()
                }
            }
        }
    }

    /**
     * Resets all three tabs to the unselected grey text and plain icons. Callers then mark one tab
     * as selected.
     */
    private fun updateDefault() {
        findViewById<LinearLayout>(R.id.ll_one).isSelected = false
        findViewById<LinearLayout>(R.id.ll_three).isSelected = false
        findViewById<LinearLayout>(R.id.ll_two).isSelected = false
        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.color_858585))
        findViewById<TextView>(R.id.tv_two).setTextColor(resources.getColor(R.color.color_858585))
        findViewById<TextView>(R.id.tv_three).setTextColor(resources.getColor(R.color.color_858585))
        findViewById<ImageView>(R.id.iv_one).setImageResource(R.drawable.tab_iocn_nor_one)
        findViewById<ImageView>(R.id.iv_two).setImageResource(R.drawable.tab_iocn_nor_two)
        findViewById<ImageView>(R.id.iv_three).setImageResource(R.drawable.tab_iocn_nor_three)

    }

    override fun initData() {

    }

    /**
     * Requires homeFragment to be set. Adds it to R.id.container, unless it was restored there, and
     * marks tab one as selected.
     */
    private fun setDefaultFragment() {
        val statusBarManager = ImmersionBar.with(this)
        statusBarManager.statusBarDarkFont(false)
        statusBarManager.init()

        val transaction = supportFragmentManager.beginTransaction()
        if (!homeFragment!!.isAdded) transaction.add(R.id.container, homeFragment!!, "fragment0")
        transaction.commit()
        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.color_4167D6))
        findViewById<ImageView>(R.id.iv_one).setImageResource(R.drawable.tab_iocn_selected_blue_one)
        findViewById<LinearLayout>(R.id.ll_one).isSelected = true

    }


    override fun onBackPressed() {

        val time = System.currentTimeMillis()
        // Presses at t=0 and t=1500 ms finish the activity. Presses at t=0 and t=2500 ms only show
        // the toast again. A first press more than 3600000 ms after loadTime finishes the activity
        // at once with isReload set, without waiting for a second press.
        if (time - firstTime > 2000) {
            ToastUtils.showShort("再按一次退出程序")
            firstTime = time
            if (time - loadTime > 3600 * 1000) {
                isReload = true
                finish()
                loadTime = System.currentTimeMillis()
            } else {
                isReload = false
            }
        } else {
            finish()
        }

    }

    /**
     * Set by onBackPressed: true when the activity was closed because it had been open for over an
     * hour.
     */
    var isReload = false


    /**
     * Reset to false on each dealPushResponse call. Set to true when the action names a tool
     * screen.
     */
    private var isNotSplash = false


    /**
     * Push target name. It comes from the "intent" extra, or from a push "url" via
     * handleOpenClick, and is nulled when the payload is not valid JSON.
     */
    private var action: String? = null
    private var haotudata: String? = null
    /**
     * Saved to and restored from the instance state under "last_position".
     */
    private var lastPosition = 0

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyUp(keyCode, event)
    }


    override fun onDestroy() {
        super.onDestroy()

        // The receiver is unregistered only when the field was set.
        createAppWidgetReceiver?.also {
            unregisterReceiver(it)
        }

        // configJob is assigned by both getWallpaperPopIntervalTime and
        // getConfigInfo4ASceneConfig, so it refers to whichever of the two was started last.
        configJob?.cancel()
        channelStatusJob?.cancel()
        tokenJob?.cancel()
        aConfigJob?.cancel()
        registPopJob?.cancel()
    }


    override fun onResume() {
        super.onResume()
    }

    var isbz: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // handleOpenClick must run first, because it writes the "intent" and "haotudata" extras
        // that dealPushResponse reads from the same Intent.
        handleOpenClick(intent)
        dealPushResponse(intent)
        // getIntExtra defaults to 0, so remote config is requested on any launch except one
        // carrying fromTag 1.
        requestConfigUnlessFromSplash(intent?.getIntExtra("fromTag", 0))

        val wallTime = SPUtils.getInstance().getLong("wallTime", 0L)

        if ("0".equals(AppSettings.getInstance().code)) {
            val tag = intent.getStringExtra("tag")
            if (ObjectUtils.isNotEmpty(tag)) {

                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val dateCurrent: Long = System.currentTimeMillis()
                    val wallpaperPopTime = AppSettings.getInstance().wallpaperPopIntervalTime
                }
            }
        }
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Every new intent hides tabs two and three. If one of them was selected, the screen
        // switches back to tab one exactly as a tab one tap would.
        findViewById<LinearLayout>(R.id.ll_three).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_two).visibility = View.GONE
        if (findViewById<LinearLayout>(R.id.ll_three).isSelected || findViewById<LinearLayout>(R.id.ll_two).isSelected) {
            val transaction = supportFragmentManager.beginTransaction()
            hideFragment(transaction)
            updateDefault()
            val statusBarManager = ImmersionBar.with(this)
            statusBarManager.statusBarDarkFont(false)
            statusBarManager.init()

            if (homeFragment == null) {
                homeFragment = WifiFragment()
                transaction.add(R.id.container, homeFragment!!, "fragment0")
            } else {
                transaction.show(homeFragment!!)
            }

            findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.color_4167D6))
            findViewById<ImageView>(R.id.iv_one).setImageResource(R.drawable.tab_iocn_selected_blue_one)
            findViewById<LinearLayout>(R.id.ll_one).isSelected = true
            transaction.commit()

        }
        // Same order as in onCreate: the push payload is parsed into extras before routing on
        // them.
        handleOpenClick(intent)
        dealPushResponse(intent)
    }


    private fun dealPushResponse(intent: Intent?) {
        isNotSplash = false


        // Any SplashActivity still tracked by ActivityUtil and not already finishing is finished
        // before routing.
        ActivityUtil.getInstance().getActivity(SplashActivity::class.java)?.also {
            if (!it.isFinishing) {
                it.finish()
            }
        }

        intent?.also {
            action = it.getStringExtra("intent")
            haotudata = it.getStringExtra("haotudata")

            // Each known action except "home" marks the launch as not from the splash and picks a
            // screen. "home" clears the target so only the main screen shows.
            if (ObjectUtils.isNotEmpty(action)) {
                // an unknown action keeps the previously chosen target
                when (action) {
                    "home" -> {
                        lastIntent = null
                    }
                    "cool" -> {
                        isNotSplash = true

                        lastIntent = Intent(
                            this@MainActivity,
                            PhoneCoolingActivity::class.java
                        )
                    }
                    "clear" -> {
                        isNotSplash = true

                        lastIntent = Intent(
                            this@MainActivity,
                            DeepClearActivity::class.java
                        )
                    }
                    "powerSaving" -> {
                        isNotSplash = true

                        lastIntent = Intent(
                            this@MainActivity,
                            BatteryOptActivity::class.java
                        )
                    }
                    "accelerate" -> {
                        isNotSplash = true

                        lastIntent = Intent(
                            this@MainActivity,
                            PhoneSpeedActivity::class.java
                        )
                    }
                    "anquanTest" -> {
                        isNotSplash = true

                        lastIntent = Intent(
                            this@MainActivity,
                            SafeSpeedActivity::class.java
                        )
                    }
                    "netSpeed" -> {
                        isNotSplash = true

                        lastIntent = Intent(
                            this@MainActivity,
                            PhoneSpeedActivity::class.java
                        )
                    }
                    "netTest" -> {
                        isNotSplash = true

                        lastIntent = Intent(
                            this@MainActivity,
                            NetSpeedActivity::class.java
                        )
                    }
                    else -> {
                    }
                }

                // lastIntent is a field, so with an unrecognised action the target from an earlier
                // push is started again.
                lastIntent?.also { target ->
                    startActivity(target)
                }

                // Removes the "intent" extra from the activity's current intent so that intent is
                // not routed a second time. In onCreate this is the same intent that was read.
                this.intent.removeExtra("intent")
            }

            if (ObjectUtils.isNotEmpty(haotudata)) {

            }
            // A non-zero "index" extra, as put by start(), opens the index dialog.
            val index = it.getIntExtra("index", 0)
            if (index != 0) {
                showIndexDialog(index)
            }
        }
    }



    private fun showIndexDialog(index: Int) {

    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("last_position", lastPosition)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)


        lastPosition = savedInstanceState.getInt("last_position")
    }

    override fun recreate() {
        val transaction = supportFragmentManager.beginTransaction()
        // With isShowA2 the fragments tagged fragment0 to fragment2 are removed, otherwise
        // fragment0 and fragment1. The removal is queued before super.recreate(), and
        // commitAllowingStateLoss does not throw if state has already been saved.
        if (AppSettings.getInstance().isShowA2) {
            for (i in 0..2) {
                val fragment = supportFragmentManager.findFragmentByTag("fragment$i")
                if (fragment != null) {
                    transaction.remove(fragment)
                }
            }
        } else {
            for (i in 0..1) {
                val fragment = supportFragmentManager.findFragmentByTag("fragment$i")
                if (fragment != null) {
                    transaction.remove(fragment)
                }
            }
        }

        transaction.commitAllowingStateLoss()

        super.recreate()
    }



    /**
     * Screen last chosen by dealPushResponse. It is kept across calls until a "home" action clears
     * it.
     */
    private var lastIntent: Intent? = null


    private var createAppWidgetReceiver: AppWidgetBroadcastReceiver? = null


    private fun createWidget() {

        // Once the receiver has stored isCreateWidget, no further widget time is recorded.
        // Otherwise widgetTime is stamped, which restarts the interval that onStart checks.
        val isCreateWidget: Boolean = SPUtils.getInstance().getBoolean("isCreateWidget", false)
        if (isCreateWidget) return

        SPUtils.getInstance().put("widgetTime", System.currentTimeMillis())
    }


    /**
     * Inner class so it can read ACTION_CREATE_APPWIDGET. Intents with any other action are
     * ignored.
     */
    inner class AppWidgetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (TextUtils.equals(intent.action, ACTION_CREATE_APPWIDGET)) {
                SPUtils.getInstance().put("isCreateWidget", true)
            }
        }

    }


    /**
     * Hides whichever of the two fragments exist. The caller then shows the wanted one in the same
     * transaction.
     */
    private fun hideFragment(transaction: FragmentTransaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment!!)
        }
        if (newsFragment != null) {
            transaction.hide(newsFragment!!)
        }
    }


    private var isShowA: Boolean = false

    /**
     * Reads a push payload as JSON, taken from the intent's data string if present, else from the
     * "JMessageExtra" extra. Its n_extras field may be nested JSON or a JSON string, since
     * optString yields text either way. A "haotudata" field takes precedence over "url". A url is
     * copied into the "intent" extra, with an empty one stored as null. Example:
     * {"n_extras":{"url":"cool"}} puts "cool" in the "intent" extra, which dealPushResponse maps
     * to PhoneCoolingActivity.
     */
    private fun handleOpenClick(intent: Intent) {

        var extrasStr: String? = null

        if (intent.data != null) {
            extrasStr = intent.dataString
        } else {
            val extras = intent.extras
            if (extras != null) {
                extrasStr = extras.getString("JMessageExtra")

            }
        }
        // With no payload, the intent and the action field are left unchanged.
        if (extrasStr == null || extrasStr.isEmpty()) {
            return
        }

        try {
            val extrasJson = JSONObject(extrasStr)

            var nExtras: JSONObject? = null
            val nExtrasStr = extrasJson.optString(KEY_EXTRAS)

            if (!nExtrasStr.isEmpty()) {
                nExtras = JSONObject(nExtrasStr)
            }
            if (nExtras != null && nExtras.has("haotudata")) {
                haotudata = nExtras.getString("haotudata")
                intent.putExtra("haotudata", haotudata)
            } else {
                if (nExtras != null && nExtras.has("url")) {
                    var url: String? = nExtras.getString("url")
                    if (TextUtils.isEmpty(url)) {
                        url = null
                    }
                    action = url
                    intent.putExtra("intent", url)
                }
            }

        } catch (js: JSONException) {
            // Malformed JSON, whether in the payload or in n_extras, clears action and adds no
            // extras.
            action = null
        }

    }


    /**
     * Cached Build.MANUFACTURER, filled on the first onStart that passes the isFirst check.
     */
    private  var manufacturer : String?=null


    /**
     * These Jobs are kept only so onDestroy can cancel them.
     */
    private var configJob: Job? = null
    private var channelStatusJob: Job? = null
    private var tokenJob: Job? = null
    private var aConfigJob: Job? = null
    private var registPopJob: Job? = null


    /**
     * Fetches the "common_biz_const" config and copies each key present in its configValue JSON
     * into settings. Missing keys keep their old values, and optLong gives 0 for a value it cannot
     * read as a number. Bad JSON only prints a stack trace, and network errors are dropped.
     */
    private fun getWallpaperPopIntervalTime() {
        val bean = UpdateRequest()
        bean.appSource = "cnwf"
        bean.channelName = ChannelUtil.getChannel(this)
        bean.configKey = "common_biz_const"
        configJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                val update = RetrofitClient(2).service.getUpdate(bean)
                if (update != null && update.code == 200 && update.data != null) {
                    val configValue = update.data!!.configValue
                    if (!configValue.isNullOrEmpty()) {
                        try {
                            val jsonObject = JSONObject(configValue)
                            if (jsonObject.has("wallpaperPopIntervalTime")) {
                                AppSettings.getInstance().setWallpaperPopIntervalTime(jsonObject.optLong("wallpaperPopIntervalTime"))
                            }
                            if (jsonObject.has("rechargePopIntervalTime")) {
                                MmkvUtil.setTime(jsonObject.optLong("rechargePopIntervalTime"))
                            }
                            if (jsonObject.has("desktopIocPopIntervalTime")) {
                                AppSettings.getInstance().setDesktopIocPopIntervalTime(jsonObject.optLong("desktopIocPopIntervalTime"))
                            }
                            if (jsonObject.has("floatPopIntervalTime")) {
                                AppSettings.getInstance().setFloatPopIntervalTime(jsonObject.optLong("floatPopIntervalTime"))
                            }
                            if (jsonObject.has("adTimeout")) {
                                AppSettings.getInstance().setATimeOut(jsonObject.optLong("adTimeout"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun requestConfigUnlessFromSplash(fromTag: Int?) {
        // Returns at once when fromTag is null or 1. Otherwise it starts the two config requests,
        // the channel status request and the token request in parallel on IO.
        if (fromTag == null || fromTag == 1) return
        // a场景
        getWallpaperPopIntervalTime()
        getConfigInfo4ASceneConfig()
        // 版本是否需要展示
        val channelHeaders: MutableMap<String, Any> = HashMap()
        channelHeaders["appSource"] = "cnwf"
        val channel = ChannelUtil.getChannel(this)
        println("渠道号:$channel")
        channelHeaders["channelSub"] = ""
        channelHeaders["versionname"] = AppUtils.getAppVersionName()
        channelStatusJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                val statuChannel = RetrofitClient(2).service.getStatuChannel(channelHeaders)
                if (statuChannel != null && statuChannel.code == 200 && statuChannel.data != null) {
                    val channelSwitchStatus = statuChannel.data!!.channelSwitchStatus
                    // Values other than 0 and 1 leave the ShowA setting as it was.
                    when (channelSwitchStatus) {
                        0 -> AppSettings.getInstance().setShowA(false)
                        1 -> AppSettings.getInstance().setShowA(true)
                    }
                    val callbackStatus = statuChannel.data!!.callbackStatus
                    // Runs after the switch above, so callbackStatus 1 forces ShowA off whatever
                    // channelSwitchStatus said. Any value besides -1 and 1 turns ShowA2 on with
                    // vip_clear false. For example, channelSwitchStatus 1 with callbackStatus 1
                    // ends with ShowA false, ShowA2 true and vip_clear true.
                    when (callbackStatus) {
                        -1 -> {
                            AppSettings.getInstance().setShowA2(false)
                            SPUtils.getInstance().put("vip_clear",false)
                        }
                        1 -> {
                            AppSettings.getInstance().setShowA2(true)
                            SPUtils.getInstance().put("vip_clear",true)
                            AppSettings.getInstance().setShowA(false)
                        }
                        else -> {
                            AppSettings.getInstance().setShowA2(true)
                            SPUtils.getInstance().put("vip_clear",false)
                        }
                    }
                    if (AppSettings.getInstance().isShowA2) {
                        val aTypeRequest = GetATypeRequest()
                        aTypeRequest.setAppSource("cnwf")
                        getAConfig(aTypeRequest)
                    }
                    // These two writes come last. A null allDesktopAdSwitch throws here, and the
                    // catch drops the exception after the earlier settings have already been
                    // stored.
                    MmkvUtil.set("lock",statuChannel.data!!.channelName)
                    AppSettings.getInstance().allSwitch(statuChannel.data!!.allDesktopAdSwitch!!)
                }
            } catch (e: Exception) {
            }
        }

        val tokenHeaders: MutableMap<String, Any> = LinkedHashMap()
        val userToken = SPUtils.getInstance().getString("token")
        tokenHeaders["token"] = userToken

        val useDayRequest = UseDayRequest()
        useDayRequest.appSource = "cnwf"
        // The device id, lowercased, is sent as wxUnionid together with the currently saved token.
        val deviceId = DeviceUtils.getUniqueDeviceId().lowercase(Locale.getDefault())
        useDayRequest.wxUnionid = deviceId
        tokenJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                val token = RetrofitClient(2).service.getToken(tokenHeaders, useDayRequest)
                if (token != null && token.code == 200 && token.data != null) {
                    // The new token is stored before getRegistPopIntervalTime runs, because that
                    // method reads the token from SPUtils and returns early when it is empty.
                    SPUtils.getInstance().put("token", token.data!!.token)
                    getRegistPopIntervalTime()
                }
            } catch (e: Exception) {
            }
        }
    }



    /**
     * Needs a stored token and returns without a request when there is none. A null interval from
     * the server is saved as 0.
     */
    internal fun getRegistPopIntervalTime() {
        val headers: MutableMap<String, Any> = LinkedHashMap()

        if (TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) return

        headers["token"] = SPUtils.getInstance().getString("token")
        headers["Content-Type"] = "application/x-www-form-urlencoded"
        registPopJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                val registPopTime = RetrofitClient(2).service.getRegistPopIntervalTime(headers)
                if (registPopTime != null && registPopTime.code == 200 && registPopTime.data != null) {
                    val registPopIntervalTime = registPopTime.data!!.registPopIntervalTime
                    AppSettings.getInstance().setRegistPopIntervalTime(registPopIntervalTime ?: 0)
                }
            } catch (e: Exception) {
            }
        }
    }


    internal fun getAConfig(aType: GetATypeRequest) {
        // Runs the request on IO; any exception is dropped.
        aConfigJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                val result = RetrofitClient(2).service.getAConfig(aType)
                if (result != null && result.code == 200) {
                    val aTypeResponse = result.data
                }
            } catch (e: Exception) {
            }
        }
    }


    /**
     * a场景配置
     */
    private fun getConfigInfo4ASceneConfig() {
        // The token header is sent only when a token is stored. A missing or empty scene list
        // leaves all settings unchanged. Otherwise updateASceneConfig runs on the IO thread inside
        // the same try, so a bad number in any entry stops the remaining entries and the error is
        // swallowed.
        val headerMap: MutableMap<String, Any> = LinkedHashMap()
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            headerMap["token"] = SPUtils.getInstance().getString("token")
        }
        configJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                val configInfo4ASceneConfig = RetrofitClient(2).service.getConfigInfo4ASceneConfig(headerMap)

                if (configInfo4ASceneConfig != null && configInfo4ASceneConfig.code == 200 && configInfo4ASceneConfig.data != null) {
                    val aSceneConfigVOList = configInfo4ASceneConfig.data!!.adSceneConfigVOList
                    if (aSceneConfigVOList != null && aSceneConfigVOList.isNotEmpty()) updateASceneConfig(aSceneConfigVOList)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Applies each scene entry according to its tab. Unknown tabs are skipped, and a switch of -1
     * from getSwitch leaves that setting unchanged. For charge and install, valueStr must split on
     * "_" into exactly two parts, and for brightScreen into exactly three. Only the first part is
     * used, so "30_60" sets a charging interval of 30. The remaining valueStr tabs parse the whole
     * string as a Long and throw on non-numbers.
     */
    fun updateASceneConfig(aSceneConfigVOList: List<ASceneConfigVO>) {
        for (config in aSceneConfigVOList) {
            val tab = config.tab
            val onoff = config.onoff
            val valueStr = config.valueStr
            when(tab) {
                "iconHide" ->
                    if(!onoff.isNullOrEmpty()) {
                        val i = getSwitch(onoff)
                        if (i != -1) AppSettings.getInstance().setIconShow(i)
                    }
                "wifi" ->
                    if(!onoff.isNullOrEmpty()) {
                        val i = getSwitch(onoff)
                        if (i != -1) AppSettings.getInstance().wifiSwitch(i)
                    }
                "charge" -> {
                    if(!onoff.isNullOrEmpty()) {
                        val i = getSwitch(onoff)
                        if (i != -1) AppSettings.getInstance().chargingASwitch(i)
                    }
                    if(!valueStr.isNullOrEmpty()) valueStr.split("_").apply {
                        if (this.size == 2)  AppSettings.getInstance().chargingAIntervalTime(get(0).toLong())
                    }
                }
                "brightScreen" -> {
                    if(!onoff.isNullOrEmpty()) {
                        val i = getSwitch(onoff)
                        if (i != -1) AppSettings.getInstance().setBrightScreenSwitch(i)
                    }
                    if(!valueStr.isNullOrEmpty()) valueStr.split("_").apply {
                        if (this.size == 3)  AppSettings.getInstance().setBrightScreenIntervalTime(get(0).toLong())
                    }
                }
                "home" ->
                    if(!onoff.isNullOrEmpty()) {
                        val i = getSwitch(onoff)
                        if (i != -1) AppSettings.getInstance().setHomeA(i)
                    }
                "wallpaperPop" -> {
                    if(!onoff.isNullOrEmpty()) {
                        val i = getSwitch(onoff)
                        if (i != -1) AppSettings.getInstance().wallpaperPopSwitch(i)
                    }
                    if(!valueStr.isNullOrEmpty()) AppSettings.getInstance().setWallpaperPopIntervalTime(valueStr.toLong())
                }
                "lockScreen" ->
                    if(!onoff.isNullOrEmpty()) {
                        val i = getSwitch(onoff)
                        if (i != -1) AppSettings.getInstance().lockSwitch(i)
                    }
                "install" -> {
                    if(!onoff.isNullOrEmpty()) {
                        val i = getSwitch(onoff)
                        if (i != -1) AppSettings.getInstance().installUninstallSwitch(i)
                    }
                    if(!valueStr.isNullOrEmpty()) valueStr.split("_").apply {
                        if (this.size == 2)  AppSettings.getInstance().setInstallAppPopIntervalTime(get(0).toLong())
                    }
                }
                "adTimeout" ->
                    if(!valueStr.isNullOrEmpty()) AppSettings.getInstance().setATimeOut(valueStr.toLong())
                "floatWindow" ->
                    if(!valueStr.isNullOrEmpty()) AppSettings.getInstance().setFloatPopIntervalTime(valueStr.toLong())
                "desktopIcon" ->
                    if(!valueStr.isNullOrEmpty()) AppSettings.getInstance().setDesktopIocPopIntervalTime(valueStr.toLong())
            }
        }
    }

    /**
     * Reads onoff as "|"-separated "maker,value" pairs, comparing maker names in upper case. On
     * HUAWEI, OPPO, XIAOMI or VIVO devices it returns the value of the pair naming that maker; on
     * other devices it returns the value of the "OTHER" pair. With "huawei,1|other,0", a Huawei
     * device gets 1 and an unlisted maker gets 0. An OPPO device gets -1, because listed makers do
     * not fall back to OTHER. Pairs without a comma are skipped, and a non-numeric value throws
     * NumberFormatException.
     */
    private fun getSwitch(onoff:String?):Int {
        val maker = Build.MANUFACTURER.uppercase(Locale.getDefault())
        if(onoff != null && (maker == "HUAWEI" || maker == "OPPO" || maker == "XIAOMI" || maker == "VIVO")) {
            onoff.split("|").forEach {
                it.split(",").let { x ->
                    if(x.size > 1) {
                        val xx = x[0].uppercase(Locale.getDefault())
                        if (TextUtils.equals(maker, xx)) return x[1].toInt()
                    }
                }
            }
        } else {
            onoff!!.split("|").forEach {
                it.split(",").let { x ->
                    if(x.size > 1) {
                        val xx = x[0].uppercase(Locale.getDefault())
                        if (TextUtils.equals("OTHER", xx)) return x[1].toInt()
                    }
                }
            }
        }
        return  -1
    }

    companion object {

        //便捷启动方法
        fun start(context: Context, index: Int) {
            // Opens the main screen with an "index" extra and excluded from recents. A non-zero
            // index leads dealPushResponse to call showIndexDialog.
            val intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            intent.putExtra("index", index)
            context.startActivity(intent)
        }
    }

    /**
     * Float permission flag set in onStart. When it is set, the widget time can be recorded even
     * while floatTime is outside its interval.
     */
    private var isHaveXfc = false


    private val KEY_MSGID = "msg_id"
    private val KEY_WHICH_PUSH_SDK = "rom_type"
    private val KEY_TITLE = "n_title"
    private val KEY_CONTENT = "n_content"
    /**
     * Key of the nested payload object that handleOpenClick reads.
     */
    private val KEY_EXTRAS = "n_extras"
}
