/*
 * Configures and starts the base SDK when the application process is created, then logs each
 * identifier the SDK reports on success or the failure text on error. It also asks the SDK for the
 * ad-plan state through a callback that ignores both outcomes.
 */
package com.talrevo.luck.main;

import android.app.Application;
import android.content.Context;

import com.talrevo.base.YSky;
import com.talrevo.base.ext.XCallback;
import com.talrevo.base.mode.YConfigs;
import com.blankj.utilcode.util.LogUtils;

import org.json.JSONObject;

public final class app extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs once per process before any activity is created, so the SDK is
        // started before MainActivity uses the ad helper.
        initSdk();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public final void initSdk() {
        // Every setter below runs before the config is handed to YSky.init, so init sees the
        // complete set of values.
        YConfigs xConfig = new YConfigs(this, "test2");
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

        // The success branch reads each identifier from YSky only after init has reported success.
        // The error branch logs only the info string it receives.
        YSky.init(xConfig, new XCallback() {
            @Override
            public void successful(JSONObject registerId) {
                LogUtils.e("registerId： " + registerId);
                LogUtils.e("数盟ID： " + YSky.getSMId());
                LogUtils.e("OAID： " + YSky.getOaid());
                LogUtils.e("ADID： " + YSky.getAdPlan());
                LogUtils.e("渠道ID： " + YSky.getCnl());
                LogUtils.e("SourceID： " + YSky.getAppSource());
                LogUtils.e("指纹ID： " + YSky.getFingerprint());
                LogUtils.e("注册ID： " + YSky.getRegisterId());
                LogUtils.e("APP版本： " + YSky.getVersion());
                LogUtils.e("SDK版本： " + YSky.getSDK_Version(getApplicationContext()));
            }

            @Override
            public void error(String info) {
                LogUtils.e("启动失败： " + info);
            }
        });
        // Called right after init returns rather than inside successful, so it does not wait for
        // the success callback. AdPlanCallback ignores both finish and error.
        YSky.isAdPlan(new AdPlanCallback());
    }
}
