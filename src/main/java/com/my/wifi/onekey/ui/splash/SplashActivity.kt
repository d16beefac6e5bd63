/*
 * Runs the launch screen: if no agreement is stored, it shows an agreement dialog, and only once
 * the user agrees (or agreed earlier) does checkAndRequestPermission initialize the application
 * and call next(). next() reads the launch extras and posts mGoMainTask, which calls goMain after
 * 2000 ms unless onLoadSuccess or onDestroy removes it first. goMain uses the isGoMain flag so
 * that toHome starts MainActivity with the index extra and finishes this screen no more than once.
 * initData also registers three dynamic launcher shortcuts until the "isShortcutCreated"
 * preference is set, and the Back key is consumed so the splash cannot be left that way.
 */
package com.my.wifi.onekey.ui.splash

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import androidx.lifecycle.Observer
import com.my.wifi.onekey.R
import com.my.wifi.onekey.app.MyApplication
import com.my.wifi.onekey.ui.MainActivity
import com.my.wifi.onekey.ui.base.BaseVMActivity
import com.my.wifi.onekey.util.ActivityStartUtil
import com.my.wifi.onekey.util.ActivityUtil
import com.my.wifi.onekey.util.ChannelUtil
import com.my.wifi.onekey.vm.SplashViewModel
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import app.agreement.AgreementStore
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SplashActivity : BaseVMActivity<SplashViewModel>(), SplashCallBack {
    private var rePlay = false
    private var isGoMain = false
    private var haotudata: String? = null
    private var chaotudata: String? = null
    private var intentspeed: String? = null
    private var pushextra: String? = null
    private var extra: String? = null
    private var channelSubCode: String? = null
    private var jPushextra: String? = null
    private var videoId: String? = null
    private var index = 0
    override fun onLoadFail() {
        super.onLoadFail()
    }

    override fun setLayoutId(): Int = R.layout.activity_splash

    /**
     * Runs on every resume; creating a channel whose id "Notifa" already exists updates that
     * channel instead of adding a second one, so repeating the call does not pile up channels.
     */
    override fun onResume() {
        super.onResume()
        ActivityStartUtil.cancle(this)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only on API 26 (O) and later; older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel("Notifa", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            notificationManager.createNotificationChannel(mChannel)
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Written on every launch, before the agreement check, so the stored "channel" value is
        // set even if the user then declines.
        SPUtils.getInstance().put("channel", ChannelUtil.getChannel(this))
        val agree = AgreementStore.INSTANCE.isAgreed()
        if (agree) {

            //只有在点击同意按钮后 才允许初始化
            checkAndRequestPermission()
        } else {


            // onAgree saves the agreement before initializing, so later launches take the agree
            // branch directly; onDelay finishes the activity with no initialization and no
            // navigation.
            AgreementDialog.showAgreementDialog(this, object : AgreementDialog.AgreementCallBack {
                override fun onAgree() {

                    AgreementStore.INSTANCE.saveAgreement(true)

                    //只有在点击同意按钮后 才允许初始化
                    checkAndRequestPermission()

                }

                override fun onDelay() {
                    finish()
                }

            })
        }
    }

    private fun initUM() {
    }

    @SuppressLint("LogNotTimber")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * index falls back to 0 when the extra is missing; toHome later forwards it to MainActivity.
     */
    fun next() {
        extra = intent.getStringExtra("intent")
        haotudata = intent.getStringExtra("haotudata")
        intentspeed = intent.getStringExtra("intentspeed")
        index = intent.getIntExtra("index", 0)
        // Unless onLoadSuccess or onDestroy removes it first, this task opens MainActivity 2000 ms
        // after agreement, so the splash never hangs.
        mHandler.postDelayed(mGoMainTask, 2000)

    }

    /**
     * Returns false only for a launcher start (ACTION_MAIN plus CATEGORY_LAUNCHER) where
     * ActivityUtil returns null for MainActivity; a null intent, null categories or any other
     * start yields true.
     */
    private fun checkNoLun(): Boolean {
        if (intent == null || intent.categories == null) return true
        if (Intent.ACTION_MAIN == intent.action
                && intent.categories.contains(Intent.CATEGORY_LAUNCHER)) {
            return ActivityUtil.getInstance().getActivity(MainActivity::class.java) != null
        }
        return true
    }

    /**
     * Carries only mGoMainTask; onLoadSuccess and onDestroy remove that task from it by reference.
     */
    private val mHandler = Handler()

    override fun initData() {
        createShortcut()
    }

    /**
     * Goes through goMain rather than toHome so the isGoMain guard also covers the timer path.
     */
    private val mGoMainTask = Runnable {
        LogUtils.d("splash", "goMain")
        goMain()
    }

    /**
     * Cancels the 2000 ms fallback; from here on MainActivity opens only if goMain is called
     * through SplashCallBack.
     */
    override fun onLoadSuccess() {
        mHandler.removeCallbacks(mGoMainTask)
    }

    /**
     * The first caller wins: if the timer and the callback both fire, isGoMain is already true on
     * the second call and only one MainActivity start happens.
     */
    override fun goMain() {
        if (!isGoMain) {
            isGoMain = true
            toHome()
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses a MainActivity already in the task and clears anything above
     * it; finish() then takes the splash off the back stack so Back from MainActivity does not
     * return here.
     */
    fun toHome() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("tag", "splash")
        intent.putExtra("index", index)
        intent.putExtra("fromTag", 1)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    override fun initVM(): SplashViewModel? = getViewModel()
    override fun startObserve() {

        // mViewModel is nullable because initVM may return null, in which case no observers are
        // registered.
        mViewModel?.run {


            aTypeResponse.observe(this@SplashActivity, Observer {

            })
            useDay.observe(this@SplashActivity, Observer {
                // Each useDay emission overwrites the stored "token" with the latest value.
                SPUtils.getInstance().put("token", it.token)
            })
            yhBean.observe(this@SplashActivity, Observer {

            })
            aBeanList.observe(this@SplashActivity, Observer {

            })


        }

    }

    companion object {
        @SuppressLint("WrongConstant")
        fun start(context: Context, index: Int) {

            val intent = Intent(context, SplashActivity::class.java)
            intent.putExtra("index", index)
            context.startActivity(intent)
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    private val REQUEST_CODE_SET_WALLPAPER = 1
    private var isGetLASwitch: Boolean? = false
    private var isLoaSplash = isGetLASwitch
    /**
     * Requests no permissions: it calls initYSky on the application instance and then next(), and
     * initView reaches it only once agreement is stored or given.
     */
    @SuppressLint("CheckResult")
    private fun checkAndRequestPermission() {
        (MyApplication.CONTEXT as MyApplication).initYSky()
        next()
    }

    /**
     * Removing the pending task here keeps a destroyed splash from later launching MainActivity;
     * every message on handler is cleared as well.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        mHandler.removeCallbacks(mGoMainTask)
    }

    private val TAG = "Splash"
    val ss = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * ShortcutManager exists only from API 25 (N_MR1). The flag is saved only after
     * setDynamicShortcuts, so an exception before that leaves it false and the shortcuts are tried
     * again on the next launch.
     */
    private fun createShortcut() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            try {
                val isShortcutCreated = SPUtils.getInstance().getBoolean("isShortcutCreated", false)
                if (!isShortcutCreated) {
                    val mShortcutManager = getSystemService(
                        ShortcutManager::class.java
                    )
                    val shortcuts = ArrayList<ShortcutInfo>()

                    // 深度清理
                    val idClear = "深度清理"
                    val shortLabelClear = "深度清理"
                    // Ranks 0, 1 and 2 fix the order in which the launcher lists the three
                    // shortcuts.
                    val rankClear = 0
                    val iconClear = R.drawable.quiclean
                    val intentActionClear = "clear"
                    val clearInfo =
                        createShortcutInfo(idClear, shortLabelClear, rankClear, iconClear, intentActionClear)
                    if (clearInfo != null) {
                        shortcuts.add(clearInfo)
                    }

                    // 手机降温
                    val idSpeed = "手机降温"
                    val shortLabelSpeed = "手机降温"
                    val rankSpeed = 1
                    val iconSpeed = R.drawable.quicool
                    val intentActionSpeed = "cool"
                    val speedInfo = createShortcutInfo(idSpeed, shortLabelSpeed, rankSpeed, iconSpeed, intentActionSpeed)
                    if (speedInfo != null) {

                        shortcuts.add(speedInfo)
                    }

                    // 省电模式
                    val idSaver = "一键省电"
                    val shortLabelSaver = "一键省电"
                    val rankSaver = 2
                    val iconSaver = R.drawable.quispower
                    val intentActionSaver = "powerSaving"
                    val saverInfo = createShortcutInfo(idSaver, shortLabelSaver, rankSaver, iconSaver, intentActionSaver)
                    if (saverInfo != null) {
                        shortcuts.add(saverInfo)
                    }
                    // setDynamicShortcuts replaces the app's whole dynamic set with this list
                    // rather than appending to it.
                    mShortcutManager?. setDynamicShortcuts(shortcuts)
                    SPUtils.getInstance().put("isShortcutCreated", true)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns null below API 25; the id doubles as both labels, so short and long label are always
     * equal.
     */
    private fun createShortcutInfo(
        id: String,
        shortLabel: String,
        rank: Int,
        iconResId: Int,
        intentAction: String
    ): ShortcutInfo? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val intent = createIntent(intentAction)
            if (intent != null) {
                return ShortcutInfo.Builder(this, id)
                    .setShortLabel(shortLabel)
                    .setLongLabel(shortLabel)
                    .setRank(rank)
                    .setIcon(Icon.createWithResource(this, iconResId))
                    .setIntent(intent)
                    .build()
            }
        }
        return null
    }

    /**
     * ShortcutInfo.Builder.build rejects an intent with no action, hence ACTION_MAIN; the "intent"
     * extra carries the action name, e.g. "clear", "cool" or "powerSaving".
     */
    private fun createIntent(intentAction: String): Intent? {
        val intent = Intent(this, MainActivity::class.java)
        intent.action = Intent.ACTION_MAIN
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("intent", intentAction)
        return intent
    }

    /**
     * Consumes only Back, returning true so the splash stays until navigation or finish; all other
     * keys get the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


}
