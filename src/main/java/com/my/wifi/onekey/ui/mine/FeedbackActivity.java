package com.my.wifi.onekey.ui.mine;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.my.wifi.onekey.R;
import com.my.wifi.onekey.ui.base.BaseActivity;

/**
 * Feedback page opened from the settings page.
 */
public final class FeedbackActivity extends BaseActivity {

    @Override
    public int setLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("意见反馈");
    }
}
