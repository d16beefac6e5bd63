/*
 * Loads and shows a splash ad in a given view group and tells the caller through two callbacks
 * when it is over. loadSplashAd first checks a global show flag. It then picks an ad position from
 * the stored position beans and hands it to a LuckSource builder. showSplashAd is an entry point
 * that can supply no-op callbacks through mask bits. A static block prepares a not-null property
 * delegate for isDoFinish.
 */
package app.ads.preload;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.talrevo.base.YSky;
import com.talrevo.base.data.YDetailHelper;
import com.talrevo.base.mode.LuckTypeId;
import com.talrevo.base.mode.YATAdInfo;
import com.talrevo.base.mode.YAdError;
import com.talrevo.base.mode.YBean;
import com.blankj.utilcode.util.SPUtils;
import com.talrevo.luck.ads.LuckSource;
import com.talrevo.luck.listener.YResultCallBack;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * 开屏广告展示工具类
 */
public final class SplashAdHelper {

    public static final KProperty<Object>[] delegatedProperties;
    public static final ReadWriteProperty isDoFinishDelegate;

    // isDoFinish 属性委托的初始化
    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference0Impl isDoFinishReference = new MutablePropertyReference0Impl(SplashAdHelper.class, "isDoFinish", "isDoFinish()Z", 1);
        Reflection.mutableProperty0(isDoFinishReference);
        properties[0] = isDoFinishReference;
        delegatedProperties = properties;
        // Called only for its side effect; the returned SPUtils instance is discarded.
        SPUtils.getInstance();
        // Delegates.notNull throws if the property is read before it has been assigned.
        isDoFinishDelegate = Delegates.INSTANCE.notNull();
    }

    /**
     * 按 mask 的标志位为未传入的回调填入默认空回调
     */
    public static void showSplashAd(Activity activity, ViewGroup viewGroup, Function0 adFinished, Function0 noReview, int mask) {
        // Example: mask = 12 (4 | 8) replaces both callbacks with no-ops, while mask = 0 keeps the
        // given ones. Those must then be non-null, or loadSplashAd throws.
        if ((mask & 4) != 0) {
            adFinished = DefaultAdFinished.INSTANCE;
        }
        if ((mask & 8) != 0) {
            noReview = DefaultNoReview.INSTANCE;
        }
        SplashAdHelper.loadSplashAd(activity, viewGroup, adFinished, noReview);
    }

    /**
     * Example: with the show flag off, noReview runs once and adFinished never runs, and the
     * method returns without loading anything.
     */
    public static final void loadSplashAd(Activity activity, ViewGroup viewGroup, Function0<Unit> adFinished, Function0<Unit> noReview) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        Intrinsics.checkNotNullParameter(adFinished, "adFinished");
        Intrinsics.checkNotNullParameter(noReview,"noReview");
        try {
            if (!YSky.getYIsShow()){
                noReview.invoke();
                return;
            }
            String typeId = "U1Nf9MTBe0yJ5K7DdZf/7g==";
            YDetailHelper detailHelper = YDetailHelper.INSTANCE;
            // The position bean for this decoded id decides which position to load. If the bean
            // exists and its splash ad is not ready, typeId is switched to that same encoded id;
            // otherwise the initial typeId is kept.
            String decode = YSky.decode("d1zCoWqYh6EOvaKT4fb9Tw==");
            Intrinsics.checkNotNullExpressionValue(decode, "decode(IN_PHONE_COOLING_BANNER)");
            YBean splashBean = null;
            if (detailHelper.findXBeanByPositionId(decode) != null){
                YBean xBeanByPositionId = detailHelper.findXBeanByPositionId(decode);
                Intrinsics.checkNotNull(xBeanByPositionId);
                String luckId = xBeanByPositionId.getLuckId();
                // A fresh ATSplashAd with no listener is built only to ask isAdReady for that luck
                // id.
                ATSplashAd splashAd = new ATSplashAd(activity, luckId, (ATSplashAdListener) null);
                if (!splashAd.isAdReady()){
                    typeId = "d1zCoWqYh6EOvaKT4fb9Tw==";
                }
            }

            String decodedTypeId = YSky.decode(typeId);
            Intrinsics.checkNotNullExpressionValue(decodedTypeId, "decode(typeId)");
            // If no bean matches, splashBean stays null and is passed to the builder as is.
            YBean typeBean = detailHelper.findXBeanByPositionId(decodedTypeId);

            if (typeBean != null) {
                splashBean = new YBean(LuckTypeId.SPLASH, typeBean.getLuckId());
            }
            // onFail, onAdLoadFail and onAdClose each run noReview first and then adFinished, so
            // every ending the builder reports ends with both callbacks.
            new LuckSource.Builder(activity, splashBean).setViewGroup(viewGroup).setYResultCallBack(new YResultCallBack() {


                /**
                 * 广告加载失败
                 */
                @Override
                public void onFail(YAdError yAdError) {
                    noReview.invoke();
                    adFinished.invoke();
                }


                @Override
                public void onAdLoadFail(String luckId, YAdError adError) {
                    noReview.invoke();
                    adFinished.invoke();
                }

                /*广告关闭*/
                @Override
                public void onAdClose(String luckId, YATAdInfo atAdInfo) {
                    noReview.invoke();
                    adFinished.invoke();
                }

                /*广告加载成功*/
                @Override
                public void onAdLoadSuccess(String luckId) {
                    // Load success only calls the base implementation and logs; neither caller
                    // callback runs at this point.
                    super.onAdLoadSuccess(luckId);
                    Log.e("wey","onAdLoadSuccessonAdLoadSuccess");
                }

            }).builder().load();
        } catch (Exception e) {
            // Only noReview runs here, so an exception during setup leaves adFinished uncalled.
            noReview.invoke();
        }
    }
}
