/*
 * Simple about screen. The back arrow closes it, and initData applies StatusBarUtil to the top
 * bar, sets the title to "关于我们" (about us) and shows the app's version name with a "V" prefix.
 */
package com.my.wifi.onekey.ui.mine;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.my.wifi.onekey.R;
import com.my.wifi.onekey.ui.base.BaseActivity;
import com.my.wifi.onekey.util.StatusBarUtil;

import com.blankj.utilcode.util.AppUtils;

public final class AboutUsActivity extends BaseActivity {


    @Override
    public int setLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(v -> finish());

    }
    /**
     * The version name is read at runtime through AppUtils, so the label follows the installed
     * build.
     */
    @Override
    public void initData() {
        StatusBarUtil.INSTANCE.setPaddingSmart(this, (RelativeLayout) findViewById(R.id.rl_top));
        StatusBarUtil.INSTANCE.darkMode(this);

        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        ((TextView) findViewById(R.id.tv_version)).setText("V" + AppUtils.getAppVersionName());
    }


}
