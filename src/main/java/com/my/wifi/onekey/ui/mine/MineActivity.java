/*
 * Settings screen that wires each row to an action and binds the push switch to AppSettings.
 * initView registers each row through RxUtils.doubleClick: about and feedback open their
 * activities, privacy policy and user agreement open fixed web pages through WebHelper, back
 * finishes, and update shows a toast. The cb_switch checkbox takes its state from
 * AppSettings.getPush before its listener is attached, so that initial set writes nothing back,
 * and each later toggle calls setPush. initVM supplies MainViewModel through Koin, while
 * startObserve and initData do nothing.
 */
package com.my.wifi.onekey.ui.mine;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.wifi.onekey.BA.AppSettings;
import com.my.wifi.onekey.R;
import com.my.wifi.onekey.ui.base.BaseVMActivity;
import com.my.wifi.onekey.ui.web.WebHelper;
import com.my.wifi.onekey.util.RxUtils;
import com.my.wifi.onekey.util.StatusBarUtil;
import com.my.wifi.onekey.vm.MainViewModel;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;

import kotlin.Pair;
import kotlin.jvm.internal.Reflection;

import org.jetbrains.anko.internals.AnkoInternals;
import org.koin.androidx.viewmodel.ext.android.LifecycleOwnerExtKt;

public final class MineActivity extends BaseVMActivity<MainViewModel> {


    public MineActivity(){}

    @Override
    public int setLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        StatusBarUtil.INSTANCE.setPaddingSmart(this, (LinearLayout) findViewById(R.id.rl_top));
        StatusBarUtil.INSTANCE.darkMode(this);

        ((TextView) findViewById(R.id.tv_version)).setText("V " + AppUtils.getAppVersionName());

        RxUtils.INSTANCE.doubleClick((RelativeLayout) findViewById(R.id.rl_about), new RxUtils.OnEvent() {
            @Override
            public void onEventClick() {
                // The empty Pair array means AboutUsActivity starts with no extras, and the
                // feedback row below does the same.
                AnkoInternals.internalStartActivity(MineActivity.this, AboutUsActivity.class, new Pair[0]);
            }
        });
        RxUtils.INSTANCE.doubleClick((RelativeLayout) findViewById(R.id.rl_ys), new RxUtils.OnEvent() {
            @Override
            public void onEventClick() {
                // Opens the privacy-policy page titled "隐私政策". The user-agreement row below works
                // the same way with "用户协议".
                WebHelper.INSTANCE.showWeb(
                        MineActivity.this,
                        "https://h5.vendor.example/protocol-config/app/privacy.html",
                        "隐私政策"
                );
            }
        });
        RxUtils.INSTANCE.doubleClick((RelativeLayout) findViewById(R.id.rl_yh), new RxUtils.OnEvent() {
            @Override
            public void onEventClick() {

                WebHelper.INSTANCE.showWeb(
                        MineActivity.this,
                        "https://h5.vendor.example/protocol-config/app/agreement.html",
                        "用户协议"
                );
            }
        });
        
        RxUtils.INSTANCE.doubleClick((RelativeLayout) findViewById(R.id.rl_fb), new RxUtils.OnEvent() {
            @Override
            public void onEventClick() {
                AnkoInternals.internalStartActivity(MineActivity.this, FeedbackActivity.class, new Pair[0]);
            }
        });
        RxUtils.INSTANCE.doubleClick((ImageView) findViewById(R.id.iv_back), new RxUtils.OnEvent() {
            @Override
            public void onEventClick() {
                finish();
            }
        });

        RxUtils.INSTANCE.doubleClick((RelativeLayout) findViewById(R.id.rl_update), new RxUtils.OnEvent() {
            @Override
            public void onEventClick() {
                // No check is made, so this row always shows "您已是最新版本" (already the latest
                // version).
                ToastUtils.showShort("您已是最新版本");
            }
        });

        ((CheckBox) findViewById(R.id.cb_switch)).setChecked(AppSettings.getInstance().getPush());
        ((CheckBox) findViewById(R.id.cb_switch)).setOnCheckedChangeListener((buttonView, isChecked) -> AppSettings.getInstance().setPush(isChecked));

    }

    @Override
    public MainViewModel initVM() {

        // Koin's getViewModel receives the Kotlin class for MainViewModel plus two null arguments,
        // and the result is cast back to MainViewModel.
        return (MainViewModel) LifecycleOwnerExtKt.getViewModel(this, Reflection.getOrCreateKotlinClass(MainViewModel.class), null, null);
    }

    
    /**
     * Left empty, so nothing from the view model is observed on this screen.
     */
    @Override
    public void startObserve() {
    
    }

    @Override
    public void initData() {

    }

}
