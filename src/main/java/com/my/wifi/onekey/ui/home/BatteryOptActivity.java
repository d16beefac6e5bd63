/*
 * Runs a timed battery-optimisation screen, then opens FinishActivity with from_statu 4. initView
 * either skips straight to the result when battery_time is under five minutes old, or plays a
 * first Lottie animation while tv_per counts from 0 to 100% over 3000 ms. When the count ends,
 * cdTimer starts and the text and animation change, and the timer's onFinish opens the result.
 * initData records battery_time and posts a "notifi" EventBus message, and the back key is
 * swallowed throughout.
 */
package com.my.wifi.onekey.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.my.wifi.onekey.R;
import com.my.wifi.onekey.bean.MessageWrap;
import com.my.wifi.onekey.ui.base.BaseActivity;
import com.my.wifi.onekey.util.StatusBarUtil;
import com.my.wifi.onekey.view.NumberAnimTextView;

import com.blankj.utilcode.util.SPUtils;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public final class BatteryOptActivity extends BaseActivity {

    
    @Override
    public int setLayoutId() {
        return R.layout.activity_battery_opt;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Go straight to the result screen if the last run was less than five minutes ago
        if (new Date().getTime() - SPUtils.getInstance().getLong("battery_time") < 300000) {
            // setIntent replaces this activity's own intent with one aimed at FinishActivity, and
            // getIntent then returns it for the extra and the launch. Example: a stored 1,000,000
            // ms and a current 1,200,000 ms give 200,000 < 300,000, so this branch runs.
            setIntent(new Intent(this, FinishActivity.class));
            getIntent().putExtra("from_statu", 4);
            startActivity(getIntent());
            cdTimer.cancel();
            finish();
        } else {
        
            ((ImageView) findViewById(R.id.iv_battery_back)).setOnClickListener(v -> {
            
            });
            StatusBarUtil.INSTANCE.setPaddingSmart(this, (RelativeLayout) findViewById(R.id.rl_battery));
            ((LottieAnimationView) findViewById(R.id.iv_battery_opt)).setAnimation("cqsdsm.json");
            ((LottieAnimationView) findViewById(R.id.iv_battery_opt)).playAnimation();

            ((NumberAnimTextView) findViewById(R.id.tv_per)).setDuration(3000);
            ((NumberAnimTextView) findViewById(R.id.tv_per)).setRange("0", "100");
            ((NumberAnimTextView) findViewById(R.id.tv_per)).setPostfixString("%");
            ((NumberAnimTextView) findViewById(R.id.tv_per)).setOnEndLisenter(() -> {
                // The counter can end after the activity has begun finishing, and returning here
                // keeps the second stage from starting.
                if(isFinishing()){ return; }
                // This chains the stages: 3000 ms of counting, then 3000 ms of the second
                // animation, so the result appears about six seconds after entry.
                cdTimer.start();
                ((NumberAnimTextView) findViewById(R.id.tv_per)).setVisibility(View.INVISIBLE);
                ((TextView) findViewById(R.id.tv_battery_text2)).setText("正在处理耗电应用…");
                ((LottieAnimationView) findViewById(R.id.iv_battery_opt)).setAnimation("cqsdql.json");
                ((LottieAnimationView) findViewById(R.id.iv_battery_opt)).playAnimation();
            });
        }
    }


    /**
     * onTick fires every 1000 ms and does nothing, so only onFinish after 3000 ms matters.
     */
    private final CountDownTimer cdTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long l) {
            
        }
    
        @Override
        public void onFinish() {
            // The timer runs on until destroy, so this check stops a late result screen while
            // the activity finishes.
            if(isFinishing()){ return; }
            setIntent(new Intent(BatteryOptActivity.this, FinishActivity.class));
            getIntent().putExtra("from_statu", 4);
            startActivity(getIntent());
            finish();
        }
    };

    
    // Swallow the back key while the optimisation is running
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consuming the back key here, on both down and up, keeps it from reaching onBackPressed.
        // Every other key goes to super.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    
    @Override
    public void onBackPressed() {

    }
    
    
    /**
     * The stored time is what the five-minute check in initView compares against on the next
     * entry.
     */
    @Override
    public void initData() {
        SPUtils.getInstance().put("battery_time", new Date().getTime());
        EventBus.getDefault().post(MessageWrap.getInstance("notifi"));
    
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from launching FinishActivity after the activity is gone.
        cdTimer.cancel();
    }
    
    
}
