/*
 * Shows a speed-up animation and, once it has played to its end, posts "update_net_speed" and
 * opens FinishActivity with from_statu 3. initView reads the isGuide extra. It then either skips
 * to the result when speed_time is under five minutes old, or stores net_speed as nextInt(10)+15
 * (15 to 24) and listens to the Lottie view's progress. initData stamps speed_time.
 */
package com.my.wifi.onekey.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.my.wifi.onekey.R;
import com.my.wifi.onekey.bean.MessageWrap;
import com.my.wifi.onekey.ui.base.BaseActivity;

import com.blankj.utilcode.util.SPUtils;

import java.util.Date;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public final  class PhoneSpeedActivity extends BaseActivity {
  
  public  PhoneSpeedActivity(){}

  private Boolean isGuide = false;

  public final Boolean isGuide() {
    return isGuide;
  }

  public final void setGuide(Boolean isGuide) {
    this.isGuide = isGuide;
  }

  @Override
  public int setLayoutId() {
    return R.layout.activity_phone_speed;
  }
  
  // Swallow the back key while the speed-up is running
  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
      return true;
    }
    return super.dispatchKeyEvent(event);
  }
  
  @Override
  public void initView(Bundle savedInstanceState) {
    // isGuide defaults to false when the extra is missing. This class only stores it, exposed
    // through isGuide() and setGuide().
    if(getIntent()!=null) {isGuide = getIntent().getBooleanExtra("isGuide", false); }
    
    // Go straight to the result screen if the last run was less than five minutes ago
    if (new Date().getTime() - SPUtils.getInstance().getLong("speed_time") < 300000) {
      setIntent(new Intent(this, FinishActivity.class));
      getIntent().putExtra("from_statu", 3);
      startActivity(getIntent());
      finish();

    }
    else { SPUtils.getInstance().put("net_speed",  new Random().nextInt(10)+15);
        
        // Open the result screen once the animation has fully played
        ((LottieAnimationView) findViewById(R.id.iv_phone_speed)).addAnimatorUpdateListener(valueAnimator -> {
          
          // Only a frame reporting fraction 1 counts as the end, so the hand-off waits for the
          // full animation.
          if((valueAnimator.getAnimatedFraction()==1)){
            // Stops a second launch if another update reports fraction 1 after finish() has been
            // called.
            if(isFinishing()){ return;}
            EventBus.getDefault().post(MessageWrap.getInstance("update_net_speed"));
            setIntent(new Intent(this, FinishActivity.class));
            getIntent().putExtra("from_statu", 3);
            startActivity(getIntent());
            finish();
          }
  
        });
    }
    
  }

  
  @Override
  public void initData() {
    SPUtils.getInstance().put("speed_time", new Date().getTime());
  }
  
  
  
  
}
