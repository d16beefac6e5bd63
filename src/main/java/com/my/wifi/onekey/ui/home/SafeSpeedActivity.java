/*
 * Runs a three-second safety-check screen, then opens FinishActivity with from_statu 5. initView
 * skips straight to the result when safe_speed_time is under five minutes old, and otherwise
 * starts cdTimer, whose onFinish does the hand-off. initData stamps safe_speed_time.
 */
package com.my.wifi.onekey.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;

import com.my.wifi.onekey.R;
import com.my.wifi.onekey.ui.base.BaseActivity;

import com.blankj.utilcode.util.SPUtils;

import java.util.Date;

public final  class SafeSpeedActivity extends BaseActivity {
  public  SafeSpeedActivity(){}

  @Override
  public int setLayoutId() {
    return R.layout.activity_safe_check;
  }
  
  // Swallow the back key while the check is running
  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
      return true;
    }
    return super.dispatchKeyEvent(event);
  }

  /**
   * onTick fires each 1000 ms and is empty, so only onFinish after 3000 ms acts.
   */
  private final CountDownTimer cdTimer = new CountDownTimer(3000, 1000) {
    @Override
    public void onTick(long l) {
      
    }
    
    @Override
    public void onFinish() {
      // Keeps a timer that ends after the activity began finishing from opening the result screen.
      if(isFinishing()){ return; }
      
      setIntent(new Intent(SafeSpeedActivity.this, FinishActivity.class));
      getIntent().putExtra("from_statu", 5);
      startActivity(getIntent());
      finish();
    }
  };

  @Override
  public void initView(Bundle savedInstanceState) {
    // Go straight to the result screen if the last run was less than five minutes ago
    if (new Date().getTime() - SPUtils.getInstance().getLong("safe_speed_time") < 300000) {
      setIntent(new Intent(this, FinishActivity.class));
      getIntent().putExtra("from_statu", 5);
      startActivity(getIntent());
      
      cdTimer.cancel();
      finish();
    } else {
      cdTimer.start();
    }

  }

  
  @Override
  public void initData() {
    SPUtils.getInstance().put("safe_speed_time", new Date().getTime());
  }
  
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Cancelling keeps the pending onFinish from opening FinishActivity once the user has left.
    cdTimer.cancel();
    finish();
  }
}
