/*
 * Loads and displays one native ad through the ATNative SDK for the placement in luckId, and
 * reports request, failure, impression and click events to yPostListener. onLoad creates the
 * ATNative instance once and sizes the ad with computeSize. If the SDK already holds an ad, onLoad
 * shows it at once; otherwise it starts requestAd. showAd, also reached through onShow, takes the
 * cached or current NativeAd. It renders the ad either as an SDK-drawn template or self-rendered
 * through renderMaterial, then calls prepare on the resulting adView. The methods share atNative,
 * adView, currentAd, readyAd and the computed size. Any exception in onLoad or showAd recycles the
 * ad and reports onFail.
 */
package app.ad

import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import app.ads.info.AdInfoMapper

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeImageView
import com.anythink.nativead.api.ATNativeMaterial
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.ATNativePrepareExInfo
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.NativeAd
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.talrevo.luck.listener.YBaseParams
import com.talrevo.luck.mergedep.R
import com.talrevo.luck.utils.SizeUtil

/**
 * Relies on activity, viewGroup, luckId, status, type, yatAdInfo and yPostListener taken from
 * YBaseParams.
 */
class NativeAdLoader : YBaseParams() {
    /**
     * Created once in onLoad and reused after that; while it is null, requestAd and showAd return
     * without doing anything or reporting anything.
     */
    var atNative: ATNative? = null
    /**
     * Replaced on every render: showAd builds a new one for template ads, and renderMaterial takes
     * one from the inflated layout. It is destroyed in onRecycle.
     */
    var adView: ATNativeAdView? = null
    /**
     * The ad being displayed; renderMaterial renders through it and onRecycle destroys it.
     */
    var currentAd: NativeAd? = null
    /**
     * Set only in onLoad from the SDK cache; showAd prefers it over asking atNative again.
     */
    var readyAd: NativeAd? = null

    /**
     * Width in pixels, set by computeSize before any request or render.
     */
    var adWidth = 0      //广告宽
    /**
     * Always WRAP_CONTENT after computeSize, so it is a layout flag rather than a pixel height.
     */
    var adHeight = 0     //广告高

    private val logTag = "topon_Native"


    override fun onLoad() {
        try {
            // Reported first, so every later onFail from this method follows an onRequest.
            yPostListener.onRequest(luckId)
            //初始化广告加载类
            if (atNative == null) {
                // The network listener is bound here, so load failures are routed to
                // networkListener for the life of this instance.
                atNative = ATNative(activity, luckId, networkListener)
                //********如果需要获取"开发者自定义打底的广告源配置信息“的相关回调，请加上该接口*********
                atNative?.setAdSourceStatusListener(sourceStatusListener)
            }
            //计算广告尺寸
            computeSize()
            //检查广告是否已经准备好，立即展示
            readyAd = atNative?.nativeAd
            // A non-null ad means the SDK already has one loaded, so no network request is made.
            if (readyAd != null) {
                Log.i(logTag, "NativeAd is ready to show.")
                showAd()
            } else {
                Log.i(logTag, "NativeAd isn't ready to show, start to request.")
                // onNativeAdLoaded only logs, so an ad fetched by this request is displayed only
                // when onShow runs later.
                requestAd()
            }
        } catch (e: Exception) {
            // Recycle comes before the failure report. A null AdError is mapped, and yatAdInfo
            // holds whatever the last impression or click stored.
            onRecycle()
            val yError = AdInfoMapper.companion.toYAdError(luckId, null)
            yPostListener.onFail(yError, AdInfoMapper.companion.toYatAdInfo(luckId, yatAdInfo))
        }
    }

    override fun onShow() {
        showAd()
    }

    //广告加载的接口
    fun requestAd() {
        // Without an ATNative instance, the request is silently skipped and no failure is
        // reported.
        if (atNative != null) {
            //设置广告尺寸
            val localMap = HashMap<String, Any>()
            // The keys and values are passed to the SDK exactly as given; only the width comes
            // from computeSize.
            localMap["key_width"] = adWidth
            localMap["tt_image_height"] = 0
            localMap["gdtad_height"] = ViewGroup.LayoutParams.WRAP_CONTENT  //广点通自渲染尺寸
            atNative?.setLocalExtra(localMap)
            //开始广告加载
            atNative!!.makeAdRequest()
        }
    }

    //广告渲染的接口
    fun showAd() {
        try {
            // Returns without any callback when onLoad has not created the instance.
            if (atNative == null) return
            // nativeAd comes from Java; if it is null, Kotlin's null check on this non-null type
            // throws, and the catch below turns that into onRecycle plus onFail.
            val nativeAd: NativeAd = if (readyAd != null) readyAd as NativeAd else {
                atNative!!.nativeAd
            }
            this.currentAd = nativeAd
            // Listeners are attached before rendering and prepare, so impressions and clicks from
            // this ad reach eventListener and dislikeListener.
            nativeAd.setNativeEventListener(eventListener)
            currentAd!!.setDislikeCallbackListener(dislikeListener) //设置dislike
            var nativePrepareInfo: ATNativePrepareInfo? = null
            // Template ads are drawn by the SDK into an empty container, while other ads are laid
            // out by renderMaterial.
            if (nativeAd.isNativeExpress) { //模板渲染
                LogUtils.e("模版渲染")
                adView = ATNativeAdView(activity)
                adView?.removeAllViews()
                if (adView?.parent == null) {
                    // A freshly created view has no parent, so it is always added here at adWidth
                    // by WRAP_CONTENT. viewGroup is not cleared in this branch.
                    viewGroup?.addView(adView, FrameLayout.LayoutParams(adWidth, adHeight))
                }
                nativeAd.renderAdContainer(adView, null)
            } else {   //自渲染
                LogUtils.e("自渲染")
                // The extended info type lets renderMaterial also register a creative click list.
                nativePrepareInfo = ATNativePrepareExInfo()
                // renderMaterial replaces adView with the view from its inflated layout, so
                // prepare afterwards receives that view.
                renderMaterial(nativeAd.adMaterial, nativePrepareInfo)
            }
            //调用prepare接口处理广告点击和展示上报
            nativeAd.prepare(adView, nativePrepareInfo)
        } catch (e: Exception) {
            // Exceptions rethrown by renderMaterial also land here and become an onFail report.
            onRecycle()
            val yError = AdInfoMapper.companion.toYAdError(luckId, null)
            yPostListener.onFail(yError, AdInfoMapper.companion.toYatAdInfo(luckId, yatAdInfo))
        }
    }

    //广告加载状态监听器
    var networkListener: ATNativeNetworkListener = object : ATNativeNetworkListener {
        // Only logs; loading by itself never displays anything.
        override fun onNativeAdLoaded() {
            Log.i(logTag, "onNativeAdLoaded")
        }

        override fun onNativeAdLoadFail(adError: AdError) {
            Log.i(logTag, "onNativeAdLoadFail:$adError")
            // The SDK error is mapped so the caller sees the network's failure reason.
            val yError = AdInfoMapper.companion.toYAdError(luckId, adError)
            yPostListener.onFail(yError, AdInfoMapper.companion.toYatAdInfo(luckId, yatAdInfo))
        }
    }

    //打底广告源信息回调
    var sourceStatusListener: ATAdSourceStatusListener = object : ATAdSourceStatusListener {
        // Every ad-source callback in this listener only logs under one fixed tag and changes no
        // state.
        override fun onAdSourceBiddingAttempt(adInfo: ATAdInfo) {
            Log.i("TKHeadBiddingLogger", "onAdSourceBiddingAttempt:" + adInfo.toString())
        }

        override fun onAdSourceBiddingFilled(adInfo: ATAdInfo) {
            Log.i("TKHeadBiddingLogger", "onAdSourceBiddingFilled:" + adInfo.toString())
        }

        override fun onAdSourceBiddingFail(adInfo: ATAdInfo, adError: AdError) {
            Log.i("TKHeadBiddingLogger",
                "onAdSourceBiddingFail:" + adInfo.toString() + "|" + adError.fullErrorInfo)
        }

        override fun onAdSourceAttempt(adInfo: ATAdInfo) {
            Log.i("TKHeadBiddingLogger", "onAdSourceAttempt:" + adInfo.toString())
        }

        override fun onAdSourceLoadFilled(adInfo: ATAdInfo) {
            //广告源加载成功
            Log.i("TKHeadBiddingLogger", "onAdSourceLoadFilled:" + adInfo.toString())
        }

        override fun onAdSourceLoadFail(adInfo: ATAdInfo, adError: AdError) {
            //广告源加载失败
            Log.i("TKHeadBiddingLogger",
                "onAdSourceLoadFail:" + adInfo.toString() + "|" + adError.fullErrorInfo)
        }
    }

    //广告行为监听器
    var eventListener: ATNativeEventListener = object : ATNativeEventListener {
        override fun onAdImpressed(view: ATNativeAdView, adInfo: ATAdInfo) {
            Log.i(logTag, "onAdImpressed：ATAdInfo:$adInfo")
            //展示上报
            yatAdInfo = adInfo
            yPostListener.onExpose(luckId)
        }

        override fun onAdClicked(view: ATNativeAdView, adInfo: ATAdInfo) {
            Log.i(logTag, "onAdClicked：ATAdInfo:$adInfo")
            // The click is reported with zero coordinates because no touch position is available
            // here.
            yatAdInfo = adInfo
            //点击上报
            yPostListener.onClick(luckId, 0, 0)
        }

        // Video callbacks are logged only.
        override fun onAdVideoStart(view: ATNativeAdView) {
            Log.i(logTag, "onAdVideoStart")
        }

        override fun onAdVideoEnd(view: ATNativeAdView) {
            Log.i(logTag, "onAdVideoEnd")
        }

        override fun onAdVideoProgress(view: ATNativeAdView, i: Int) {
            Log.i(logTag, "onAdVideoProgress:$i")
        }
    }

    //渲染素材
    fun renderMaterial(adMaterial: ATNativeMaterial?, nativePrepareInfo: ATNativePrepareInfo) {
        try {
            // status 1 selects the second layout; any other value uses the default layout.
            val layout = when (status) {
                0 -> R.layout.y_top_style_native
                1 -> R.layout.y_top_style_native2
                else -> R.layout.y_top_style_native
            }
            // Inflated without a parent; the root is attached to viewGroup only at the end, after
            // rendering.
            val v = LayoutInflater.from(activity).inflate(layout, null, false)
            adView = v.findViewById(R.id.atNativeAdView)
            val mSelfRenderView = v.findViewById<RelativeLayout>(R.id.mSelfRenderView)

            val titleView = v.findViewById<TextView>(R.id.custom_g_title)
            val closeView = v.findViewById<ImageView>(R.id.custom_g_dislike)
            // contentArea receives the media view or main image; mSelfRenderView above is passed
            // to renderAdContainer at the end.
            val contentArea = v.findViewById<FrameLayout>(R.id.custom_t_fl_video)
            val iconArea = v.findViewById<FrameLayout>(R.id.custom_t_logo)
            val descView = v.findViewById<TextView>(R.id.custom_t_desc)
            val ctaView = v.findViewById<TextView>(R.id.custom_t_btn)

            val shakeViewContainer =
                v.findViewById<FrameLayout>(R.id.native_ad_shake_view_container)

            // Every view added here becomes clickable through the SDK once prepare runs.
            val clickViewList: MutableList<View> = ArrayList()

            ///////////// title ///////////////////////////////
            val title: String? = adMaterial?.getTitle()
            // Text parts are shown and made clickable only when non-empty; otherwise they become
            // GONE and take no space.
            if (!TextUtils.isEmpty(title)) {
                titleView.text = title
                nativePrepareInfo.titleView = titleView
                clickViewList.add(titleView)
                titleView.visibility = View.VISIBLE
            } else {
                titleView.visibility = View.GONE
            }
            ///////////// description ///////////////////////////////
            val descriptionText: String? = adMaterial?.getDescriptionText()
            if (!TextUtils.isEmpty(descriptionText)) {
                descView.text = descriptionText
                nativePrepareInfo.descView = descView
                clickViewList.add(descView)
                descView.visibility = View.VISIBLE
            } else {
                descView.visibility = View.GONE
            }
            ///////////////////////////////////////////////////

            ///////////// icon ///////////////////////////////
            val adIconView: View? = adMaterial?.getAdIconView()
            val iconImageUrl: String? = adMaterial?.getIconImageUrl()

            //clean
            iconArea.removeAllViews()
            // Always created, but attached only when the SDK gives no icon view and an icon URL
            // exists.
            val iconView = ATNativeImageView(activity)
            // The SDK-supplied icon view wins over the URL. With neither, the area is INVISIBLE,
            // so unlike empty text it keeps its space.
            if (adIconView != null) {
                iconArea.addView(adIconView)
                nativePrepareInfo.iconView = adIconView
                clickViewList.add(adIconView)
                iconArea.visibility = View.VISIBLE
            } else if (!TextUtils.isEmpty(iconImageUrl)) {
                iconArea.addView(iconView)
                iconView.setImage(iconImageUrl)
                nativePrepareInfo.iconView = iconView
                clickViewList.add(iconView)
                iconArea.visibility = View.VISIBLE
            } else {
                iconArea.visibility = View.INVISIBLE
            }
            ///////////////////////////////////////////////////

            ///////////// cta ///////////////////////////////
            val callToActionText: String? = adMaterial?.getCallToActionText()
            if (!TextUtils.isEmpty(callToActionText)) {
                ctaView.text = callToActionText
                nativePrepareInfo.ctaView = ctaView
                clickViewList.add(ctaView)
                ctaView.visibility = View.VISIBLE
            } else {
                ctaView.visibility = View.GONE
            }
            ///////////////////////////////////////////////////

            ///////////// ad content ///////////////////////////////
            val mediaView = adMaterial?.getAdMediaView(contentArea)
            val mainImageHeight = adMaterial?.getMainImageHeight()
            val mainImageWidth = adMaterial?.getMainImageWidth()
            // Target width is the screen width minus 10dp. For example, 1080px at density 3 gives
            // 1080 - 30 = 1050.
            val realMainImageWidth =
                activity.resources.displayMetrics.widthPixels - SizeUtils.dp2px(10f)
            var realMainHeight: Int
            val mainImageParam = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Only landscape images with both sizes positive keep their own ratio. For example,
            // 1280x720 at width 1050 gives a height of 1050*720/1280 = 590.
            if ((mainImageWidth ?: 0) > 0
                && (mainImageHeight ?: 0) > 0 && (mainImageWidth ?: 0) > (mainImageHeight
                    ?: 0)
            ) {
                realMainHeight = realMainImageWidth * (mainImageHeight ?: 0) / (mainImageWidth
                    ?: 0)
                mainImageParam.width = realMainImageWidth
                mainImageParam.height = realMainHeight
            } else {
                mainImageParam.width = ViewGroup.LayoutParams.MATCH_PARENT
                // Portrait, square or unknown sizes get a fixed ratio. At width 1050 the height is
                // 1050*600/1024, which integer division truncates to 615.
                mainImageParam.height = realMainImageWidth * 600 / 1024
            }
            contentArea.removeAllViews()
            if (mediaView != null) {
                // A view can have only one parent, so an SDK media view still attached elsewhere
                // is detached first; otherwise addView would throw.
                if (mediaView.parent != null) {
                    (mediaView.parent as ViewGroup).removeView(mediaView)
                }
                mainImageParam.gravity = Gravity.CENTER
                mediaView.layoutParams = mainImageParam
                contentArea.addView(mediaView, mainImageParam)
                clickViewList.add(mediaView)
                contentArea.visibility = View.VISIBLE
            } else {
                // A null material throws here, and the catch below logs the exception and rethrows
                // it to showAd.
                if (!TextUtils.isEmpty(adMaterial!!.mainImageUrl)) {
                    val imageView = ATNativeImageView(activity)
                    imageView.setImage(adMaterial.mainImageUrl)
                    imageView.layoutParams = mainImageParam
                    contentArea.addView(imageView, mainImageParam)
                    nativePrepareInfo.mainImageView = imageView
                    clickViewList.add(imageView)
                    contentArea.visibility = View.VISIBLE
                } else {
                    contentArea.removeAllViews()
                    contentArea.visibility = View.GONE
                }
            }
            ///////////////////////////////////////////////////

            ///////////// shake view ///////////////////////////////
            val shakeViewWidth = SizeUtils.dp2px(100f)
            val shakeViewHeight = SizeUtils.dp2px(100f)
            // The shake view is requested at 100dp square, and its callback ignores the shake
            // event.
            val shakeView = adMaterial!!.getShakeView(
                shakeViewWidth, shakeViewHeight
            ) {
                //摇一摇回调, no op
            }
            // The shake view is shown only when the SDK returns one and the layout has the
            // container; otherwise the container keeps its layout visibility.
            if (shakeView != null && shakeViewContainer != null) {
                shakeViewContainer.visibility = View.VISIBLE
                shakeViewContainer.removeAllViews()
                val shakeViewLayoutParams =
                    FrameLayout.LayoutParams(shakeViewWidth, shakeViewHeight)
                shakeViewLayoutParams.gravity = Gravity.CENTER
                shakeViewContainer.addView(shakeView, shakeViewLayoutParams)
            }
            ///////////////////////////////////////////////////

            //可以设置choiceview位置
            val choiceLP =
                FrameLayout.LayoutParams(SizeUtils.dp2px(40f), SizeUtils.dp2px(10f))
            choiceLP.gravity = Gravity.BOTTOM or Gravity.RIGHT
            nativePrepareInfo.choiceViewLayoutParams = choiceLP

            //可以设置closeview
            nativePrepareInfo.closeView = closeView

            //可以添加点击区域
            nativePrepareInfo.setClickViewList(clickViewList)

            // Always true when called from showAd, which passes ATNativePrepareExInfo; the CTA is
            // also registered as the creative click view.
            if (nativePrepareInfo is ATNativePrepareExInfo) {
                val creativeClickViewList: MutableList<View> = ArrayList()
                //creative link view
                creativeClickViewList.add(ctaView)
                nativePrepareInfo.setCreativeClickViewList(creativeClickViewList)
            }

            // The ad is rendered before the layout is attached. viewGroup is cleared first, so
            // only this ad's layout remains in it.
            currentAd?.renderAdContainer(adView,mSelfRenderView)
            viewGroup?.removeAllViews()
            viewGroup?.addView(v)
        } catch (e: Exception) {
            // Logged, then rethrown so that showAd reports the failure to yPostListener.
            Log.e(logTag, e.toString())
            throw e
        }
    }

    //计算广告尺寸
    fun computeSize() {
        // Type 0 fills the screen width minus 20dp; any other type uses 80% of the screen width,
        // for example 1080px becomes 864.
        adWidth = if (type == 0) {
            SizeUtil.getScreenWidth(activity) - SizeUtils.dp2px(20f)
        } else {
            (SizeUtil.getScreenWidth(activity) * 0.8).toInt()
        }
        adHeight = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * One DislikeListener instance is attached to every ad that showAd displays.
     */
    var dislikeListener: DislikeListener? = DislikeListener()

    class DislikeListener : ATNativeDislikeListener() {
        // Only logs; pressing the close button does not remove the ad view here.
        override fun onAdCloseButtonClick(view: ATNativeAdView, adInfo: ATAdInfo) {
            Log.i("TKDislikeCallback", "onAdCloseButtonClick:ATAdInfo--->$adInfo")
        }
    }

    override fun onRecycle() {
        // The ad view and the shown ad are released before the base class recycles its own state.
        adView?.destory()
        // atNative is left in place, so a later onLoad reuses the same instance and its listeners.
        currentAd?.destory()
        super.onRecycle()
    }
}
