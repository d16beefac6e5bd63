/*
 * An Application subclass that sets up the YSky SDK in onCreate, before any activity is created.
 * initSdk fills a YConfigs with package, version, channel, user id and service keys, then calls
 * YSky.init. Its callback logs the identifiers YSky exposes once registration succeeds. Last, it
 * asks YSky for ad plan status through a callback that ignores the answer.
 */
package com.talrevo.base.main;

import android.app.Application;
import android.content.Context;

import com.talrevo.base.YSky;
import com.talrevo.base.ext.XCallback;
import com.talrevo.base.mode.YConfigs;
import com.blankj.utilcode.util.LogUtils;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class app extends Application {


    @Override
    public void onCreate() {
        super.onCreate();
        initSdk();
    }


    @Override
    public void attachBaseContext( Context base) {
        Intrinsics.checkNotNullParameter(base, "base");
        super.attachBaseContext(base);
    }

    public final void initSdk() {
        YConfigs xConfig = new YConfigs(this, "test2");
        // The package comes from the running app, while version and channel are fixed strings.
        xConfig.setAppPackage(getPackageName());
        xConfig.setAppVersion("1.0.2");
        xConfig.setAppChannel("xxl");
        xConfig.setUserId("userId");
        xConfig.setSmKey("YOUR_SM_PUBLIC_KEY");
        xConfig.setTDappKey("YOUR_TD_APP_KEY");
        xConfig.setTDappName("cucumber_and");
        xConfig.setTDPartnerCode("YOUR_TD_PARTNER_CODE");
        xConfig.setEnv(2);
        xConfig.setLogDebug(true);
        xConfig.setBuglyAppId("YOUR_BUGLY_APP_ID");
        YSky.init(xConfig, new XCallback(){


            @Override
            public void successful(JSONObject registerId) {
                // Only success logs anything; on error, info is checked non-null and then dropped.
                Intrinsics.checkNotNullParameter(registerId, "registerId");
                LogUtils.e("registerId： " + registerId);
                LogUtils.e("数盟ID： " + YSky.getSMId());
                LogUtils.e("OAID： " + YSky.getOaid());
                LogUtils.e("ADID： " + YSky.getAdPlan());
                LogUtils.e("渠道ID： " + YSky.getCnl());
                LogUtils.e("SourceID： " + YSky.getAppSource());
                LogUtils.e("指纹ID： " + YSky.getFingerprint());
                LogUtils.e("注册ID： " + YSky.getRegisterId());
                LogUtils.e("APP版本： " + YSky.getVersion());
                // app.this reaches the Application, because plain this inside the anonymous
                // callback refers to the callback.
                LogUtils.e("SDK版本： " + YSky.getSDK_Version(app.this.getApplicationContext()));
            }


            @Override
            public void error( String info) {
                Intrinsics.checkNotNullParameter(info, "info");
            }
        });

        // This is called right after init returns, without waiting for the init callback.
        YSky.isAdPlan(new AdPlanCallback());
    }
}
