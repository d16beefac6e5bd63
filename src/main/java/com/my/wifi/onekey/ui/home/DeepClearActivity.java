package com.my.wifi.onekey.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.my.wifi.onekey.BA.AppSettings;
import com.my.wifi.onekey.R;
import com.my.wifi.onekey.ui.base.BaseActivity;
import com.my.wifi.onekey.view.NumberAnimTextView;

import com.blankj.utilcode.util.SPUtils;

import java.util.Date;

/**
 * Deep clean screen. Counts down from AppSettings' deep size to 0 GB over 3000 ms, then opens
 * FinishActivity with from_statu 1.
 */
public final class DeepClearActivity extends BaseActivity {

    public  DeepClearActivity(){}

    @Override

    public int setLayoutId() {
        return R.layout.activity_deep_clear;
    }
    @Override
    public void initView(Bundle savedInstanceState) {

        // Go straight to the result screen if the last run was less than five minutes ago
        if (new Date().getTime() - SPUtils.getInstance().getLong("deepscan_time") < 300000) {
            Intent intent = new Intent(this, FinishActivity.class);
            intent.putExtra("from_statu", 1);
            startActivity(intent);
            finish();
        }
        ((NumberAnimTextView) findViewById(R.id.natv)).setDuration(3000);
        // After the early finish() above, the activity is already finishing, so the countdown is
        // never set up.
        if(!isFinishing()) {
            ((NumberAnimTextView) findViewById(R.id.natv)).setRange("" + AppSettings.getInstance().getDeepSize(), "0");
            ((NumberAnimTextView) findViewById(R.id.natv)).setPostfixString("GB");
            ((NumberAnimTextView) findViewById(R.id.natv)).setOnEndLisenter(() -> {
                // Stops a second FinishActivity if the count ends after the activity has begun
                // finishing.
                if (isFinishing()) {return;}
                Intent intent = new Intent(this, FinishActivity.class);
                intent.putExtra("from_statu", 1);
                startActivity(intent);
                finish();
            });
        }
        
    }
    @Override
    public void initData() {
        // Same "deepscan_time" key as the five-minute check in initView.
        SPUtils.getInstance().put("deepscan_time", new Date().getTime());
    }


    // Swallow the back key while the cleanup is running
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    
}
