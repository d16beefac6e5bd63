/*
 * Shows a cooling screen that animates a temperature from AppSettings' getTem0 value to a random
 * target, then opens FinishActivity. If the stored "cooling_time" is under five minutes old,
 * initView redirects to FinishActivity at once instead. initData records the current time as
 * "cooling_time" and posts a "notifi" event on the EventBus. Every pause posts "show". The back
 * key is consumed, so the screen is left through the back image or when the animation ends.
 */
package com.my.wifi.onekey.ui.tool;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.my.wifi.onekey.BA.AppSettings;
import com.my.wifi.onekey.R;
import com.my.wifi.onekey.bean.MessageWrap;
import com.my.wifi.onekey.ui.base.BaseActivity;
import com.my.wifi.onekey.ui.home.FinishActivity;
import com.my.wifi.onekey.util.ArithUtil;
import com.my.wifi.onekey.util.StatusBarUtil;
import com.my.wifi.onekey.view.NumberAnimTextView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public final class PhoneCoolingActivity extends BaseActivity {

    private final CountDownTimer cdTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
        }
    };


    @Override
    public int setLayoutId() {
        return R.layout.activity_phone_cooling;
    }

    @Override
    public boolean dispatchKeyEvent(@org.jetbrains.annotations.NotNull KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Date now = new Date();
        long nowTime = now.getTime();//相差时间小于5分钟
        // Uses the same 300000 ms window. It replaces the activity's own intent with one for
        // FinishActivity carrying from_statu 2, starts it, and stops the rest of setup.
        if ((nowTime - SPUtils.getInstance().getLong("cooling_time")) < 5 * 60 * 1000) {
            setIntent(new Intent(this, FinishActivity.class));
            getIntent().putExtra("from_statu", 2);
            cdTimer.cancel();
            startActivity(getIntent());
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.iv_cooling_back)).setOnClickListener(view -> {
            cdTimer.cancel();
            finish();
            Glide.with(this).pauseRequests();
        });
        StatusBarUtil.INSTANCE.setPaddingSmart(this, (RelativeLayout) findViewById(R.id.rl_cooling));
        // Math.random() lies in [0, 1), so the target falls in [21.8, 26.8). For 0.5 it is 24.3,
        // which is passed through ArithUtil.round with 1 and saved via setTem before the animation
        // uses it.
        double randomTem = Math.random() * 5 + 21.8;
        double round = ArithUtil.round(randomTem, 1);
        AppSettings.getInstance().setTem(round);
        ((NumberAnimTextView) findViewById(R.id.ntv_tem)).setDuration(1000 * 5);   //设置动画时间
        ((NumberAnimTextView) findViewById(R.id.ntv_tem)).setRange(String.valueOf(AppSettings.getInstance().getTem0()), ""+round);//设置开始，结束显示
        ((NumberAnimTextView) findViewById(R.id.ntv_tem)).setPostfixString("℃");
        ((NumberAnimTextView) findViewById(R.id.ntv_tem)).setOnEndLisenter(() -> {
            // Runs when the 5000 ms animation ends; isFinishing skips navigation if the user has
            // already left through the back image.
            if (isFinishing()) return;
            setIntent(new Intent(this, FinishActivity.class));
            getIntent().putExtra("from_statu", 2);
            startActivity(getIntent());
            finish();
        });
    }

    @Override
    public void initData() {
        Date now = new Date();
        // Written on every initData call; this is what arms the five-minute check in initView for
        // the next visit.
        SPUtils.getInstance().put( "cooling_time", now.getTime());
        EventBus.getDefault().post(MessageWrap.getInstance("notifi"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Posted on every pause, including when FinishActivity is started over this screen.
        EventBus.getDefault().post(MessageWrap.getInstance("show"));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cdTimer.cancel();
        finish();
        Glide.with(this).pauseRequests();
    }
}
