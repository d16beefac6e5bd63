/*
 * Sets up the ATSDK and Vivo ad SDKs and preloads ads through AdPreloader. The four-argument init
 * first stores the custom-mode flag in MMKV and then calls the three-argument init, which enables
 * ATSDK checks and logging when debug logging is on and then initializes ATSDK. preloadAd walks a
 * map from placement id to LuckTypeId and calls the matching AdPreloader method, with every call
 * sharing one start timestamp. initVivoSdk starts Vivo initialization on every call until
 * VivoInitCallbackAdapter reports success and sets vInit.
 */
package com.talrevo.luck

import android.app.Activity
import android.app.Application
import android.content.Context
import com.anythink.core.api.ATSDK
import com.talrevo.base.YSky
import com.talrevo.base.mode.LuckTypeId
import com.blankj.utilcode.util.LogUtils
import com.talrevo.base.yuts.YMmkvUtils
import com.talrevo.luck.listener.VivoInitCallback
import com.talrevo.luck.listener.YResultCallBack
import com.vivo.mobilead.manager.VivoAdManager
import com.vivo.mobilead.model.VAdConfig
import app.ads.preload.AdPreloader
import app.sdk.ads.listener.PreloadListeners

object LuckHelper {
    var sInit = false
    @JvmStatic
    fun init(
        context: Context,
        appId: String,
        appKey: String,
        isCustom: Boolean
    ) {
        setCustomMode(isCustom)
        init(context, appId, appKey)
    }

    @JvmStatic
    fun init(context: Context, appId: String, appKey: String) {
        isCustom()

        // Integration checking, channel and network logging are configured only when debug logging
        // is on, and always before ATSDK.init.
        if (YSky.isLogDebug()) {
            ATSDK.integrationChecking(context)
            ATSDK.setChannel(YSky.getCnl())
            ATSDK.setNetworkLogDebug(true)
        }
        ATSDK.init(context, appId, appKey)
    }

    fun isCustom(): Boolean {
        // Defaults to true when the key has never been written.
        return YMmkvUtils.getBoolean("custom_mode", true)
    }

    private fun setCustomMode(isCustom: Boolean) {
        YMmkvUtils.set("custom_mode", isCustom)
    }

    fun preloadAd(
        context: Activity?,
        mMap: Map<String, LuckTypeId>,
        adSourceLister: YResultCallBack
    ) {
        LogUtils.i("开始预加载")
        // One timestamp is taken before the loop and passed to every listener, so each fill time
        // is measured from the start of the whole batch.
        val adFillTime = System.currentTimeMillis()
        mMap.forEach {
            // VIDEOS and OTHER are skipped.
            when (it.value) {
                LuckTypeId.SPLASH -> {
                    AdPreloader.getInstance().preloadSplash(
                        context, it.key, PreloadListeners.createSplash(
                            context,
                            adFillTime, it.value.adType
                        )
                    )
                }
                LuckTypeId.NATIVE -> {
                    AdPreloader.getInstance().preloadNative(
                        context, it.key, PreloadListeners.create(
                            context,
                            adFillTime, it.value.adType
                        )
                    )
                }
                LuckTypeId.INSERT -> {
                    AdPreloader.getInstance().preloadInterstitial(
                        context, it.key, PreloadListeners.create(
                            context,
                            adFillTime, it.value.adType
                        )
                    )
                }
                // Reward preloads also send user data: user_id is the register id, and
                // user_custom_data joins app source, channel and version with commas, as in
                // source,channel,version.
                LuckTypeId.REWARD -> {
                    val uInfo = HashMap<String, String>()
                    uInfo["user_id"] = YSky.getRegisterId()
                    uInfo["user_custom_data"] =
                        "${YSky.getAppSource()},${YSky.getCnl()},${YSky.getVersion()}"
                    AdPreloader.getInstance().preloadRewardVideo(
                        context,
                        it.key,
                        uInfo,
                        PreloadListeners.create(context, adFillTime, it.value.adType)
                    )
                }
                else -> {

                }
            }
        }


    }
    /**
     * Set only by VivoInitCallbackAdapter on success; while it is false, each call starts
     * initialization again.
     */
    internal var vInit=false
    /**
     * The context is cast to Application, so passing an Activity throws ClassCastException.
     */
    fun initVivoSdk(context: Context, mediaId: String,callback: VivoInitCallback? = null) {
        if (!vInit) {
            val config = VAdConfig.Builder()
                .setMediaId(mediaId)
                .setDebug(YSky.isLogDebug())
                .setCustomController(VivoCustomControllerImpl()).build()
            //初始化
            VivoAdManager.getInstance()
                .init(context as Application, config, VivoInitCallbackAdapter (callback))
        } else {
            // When already initialized, the callback gets success at once without touching the
            // SDK.
            callback?.onSuccess()
        }
    }

}
