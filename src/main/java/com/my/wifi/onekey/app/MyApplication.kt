/*
 * Sets up the application process at startup. onCreate stores the application context and
 * initialises MMKV, then stops unless the current process name equals appPackage. Only that
 * process resets the "windown" flag, starts Koin with AppModules, sets the default load-more view
 * and registers activity lifecycle callbacks. initYSky builds a YConfigs and starts YSky with a
 * RegisterCallback; onCreate does not call it.
 */
package com.my.wifi.onekey.app

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Process
import android.text.TextUtils
import android.webkit.WebView
import com.talrevo.base.YSky
import com.talrevo.base.mode.YConfigs
import app.di.AppModules
import app.ui.widget.WifiItemProvider
import com.my.wifi.onekey.util.ChannelUtil
import com.my.wifi.onekey.util.MmkvUtil
import com.tencent.mmkv.MMKV
import com.chad.library.adapter.base.module.LoadMoreModuleConfig
import com.my.wifi.onekey.util.ActivityUtil
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import kotlin.properties.Delegates

class MyApplication : Application() {
    companion object {
        /**
         * Delegates.notNull throws IllegalStateException if CONTEXT is read before onCreate
         * assigns it.
         */
        var CONTEXT: Context by Delegates.notNull()
    }

    private var attached = false
    private val handler = Handler()

    override fun onCreate() {
        super.onCreate()
        CONTEXT = applicationContext
        MMKV.initialize(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName: String? = getProcessName(this)
            // 设置多进程互不影响
            if (packageName != processName) {
                // WebView does not allow processes of one app to share a data directory, so each
                // non-main process gets its own suffix.
                WebView.setDataDirectorySuffix(processName!!)
            }
        }
        // Any other process, or a null process name, returns here and skips Koin and the later
        // setup.
        if (!TextUtils.equals(appPackage, getProcessName(this))) {
            return
        }

        MmkvUtil.set("windown", false)
        startKoin {
            androidLogger(Level.INFO)
            androidContext(this@MyApplication)
            modules(AppModules.modules)
        }
        LoadMoreModuleConfig.defLoadMoreView = WifiItemProvider()
        registerActivityLifecycleCallbacks(ActivityUtil.getInstance().callbacks)
    }

    /**
     * Scans the running app processes for the current pid and returns its name; a null context or
     * no matching pid gives null.
     */
    fun getProcessName(context: Context?): String? {
        if (context == null) return null
        val manager = context
            .getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (processInfo in manager.runningAppProcesses) {
            if (processInfo.pid == Process.myPid()) {
                return processInfo.processName
            }
        }
        return null
    }

    override fun attachBaseContext(base: Context) {
        // A second call returns before super, so the base context is attached once.
        if (attached) {
            return
        }
        attached = true
        super.attachBaseContext(base)
    }

    fun initYSky() {

        MmkvUtil.set("dst_chl", ChannelUtil.getChannel(this))
        val configs = YConfigs(this, "sqlswf")
        configs.setAppPackage(packageName)
        configs.setAppVersion(com.blankj.utilcode.util.AppUtils.getAppVersionName())
        configs.setAppChannel(ChannelUtil.getChannel(this))
        configs.setSmKey("YOUR_SM_KEY")
        configs.setTDappKey("")
        configs.setTDappName("")
        configs.setTDPartnerCode("YOUR_TD_PARTNER_CODE")
        configs.setEnv(1)
        configs.setLogDebug(true)
        configs.setClazzName("com.yixun.flash.wifi.rece.SJWFLReceiver")
        configs.setBuglyAppId("YOUR_BUGLY_APP_ID")//bug监控
        YSky.init(configs, RegisterCallback())
    }

    val appPackage: String
        get() = "com.my.wifi.onekey"
}
