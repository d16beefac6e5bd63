/*
 * Runs a network speed test, animates its three readouts, then hands off to FinishActivity.
 * initView first checks the stored "net_time" timestamp. If a completed test was saved within the
 * last five minutes, it skips straight to FinishActivity. Otherwise it starts the test on
 * SpeedTestViewModel and observes its state LiveData, where each update carries a step type and an
 * integer value that drive both the views and mSpeedInfo. Type 6 ends the flow: it saves
 * "net_time" and navigates after a short delay, which onDestroy cancels if it is still pending.
 */
package com.my.wifi.onekey.ui.netspeed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import app.speedtest.SpeedFormatUtils;
import app.speedtest.result.NetTestResult;
import app.speedtest2.SpeedTestViewModel;

import com.my.wifi.onekey.BA.AppSettings;
import com.my.wifi.onekey.R;
import com.my.wifi.onekey.ui.base.BaseActivity;
import com.my.wifi.onekey.ui.home.FinishActivity;
import com.my.wifi.onekey.view.NumberAnimTextView;
import com.my.wifi.onekey.view.SpeedTestView;

import com.blankj.utilcode.util.SPUtils;

import java.util.Date;

public final class NetSpeedActivity extends BaseActivity {
    private SpeedTestViewModel mSpeedViewModel;
    private NetTestResult mSpeedInfo;
    /**
     * Created while the activity is built on the main thread, so the delayed navigation below runs
     * on the UI thread.
     */
    private final Handler handler = new Handler();

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes the back key before it reaches the activity, so the user cannot leave while the
        // test runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_net_speed;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Date now = new Date();
        long nowTime = now.getTime();//相差时间小于5分钟
        // 5 * 60 * 1000 is 300000 ms. A test saved 120000 ms ago gives 120000 < 300000, so the
        // screen redirects without testing. The finish and return skip the rest of setup,
        // including the test start.
        if ((nowTime - SPUtils.getInstance().getLong("net_time")) < 5 * 60 * 1000) {
            Intent intent = new Intent(this, FinishActivity.class);
            intent.putExtra("from_statu", 6);
            startActivity(intent);
            finish();
            return;
        }
        ((NumberAnimTextView) findViewById(R.id.tv_nds)).setRange("10", "20");//设置开始，结束显示
        ((NumberAnimTextView) findViewById(R.id.tv_nds)).setDuration(2000);   //设置动画时间
        ((NumberAnimTextView) findViewById(R.id.tv_up_speed)).setRange("0.01", "5.00");//设置开始，结束显示
        ((NumberAnimTextView) findViewById(R.id.tv_up_speed)).setDuration(2000);   //设置动画时间
        ((NumberAnimTextView) findViewById(R.id.tv_down_speed)).setRange("100", "150");//设置开始，结束显示
        ((NumberAnimTextView) findViewById(R.id.tv_down_speed)).setDuration(2000);   //设置动画时间


        // The ViewModel is scoped to this activity, so the same instance starts the test and backs
        // the observer registered below.
        mSpeedViewModel = ViewModelProviders.of(this).get(SpeedTestViewModel.class);
        mSpeedViewModel.startSpeedTest();
        mSpeedInfo = new NetTestResult();
        mSpeedViewModel.getStateData().observe(this, info -> {
            // Null state updates are ignored.
            if (null == info) {
                return;
            }
            int type = info.getStepType();
            int result = info.getData();
            switch (type) {
                case 3:
                    // A non-positive delay is shown as "0.00" and recorded as -1 instead of the
                    // raw value.
                    if (result > 0) {
                        ((NumberAnimTextView) findViewById(R.id.tv_nds)).setText(""+result);
                        mSpeedInfo.setNetDelay(result);
                    } else {
                        ((NumberAnimTextView) findViewById(R.id.tv_nds)).setText("0.00");
                        mSpeedInfo.setNetDelay(-1);
                    }
                    break;
                case 5:
                    SpeedFormatUtils.FileSize sizeEntry = SpeedFormatUtils.toFileSize((long) result);
                    ((TextView) findViewById(R.id.tv_speed)).setText(SpeedFormatUtils.formatSize(sizeEntry.value));
                    ((NumberAnimTextView) findViewById(R.id.tv_up_speed)).setText("" + SpeedFormatUtils.formatSize(sizeEntry.value));
                    ((SpeedTestView) findViewById(R.id.speedTestView)).setCreditValue(result);
                    // Keeps the largest type-5 value seen, so mSpeedInfo ends up holding the peak
                    // across all updates.
                    if (result > mSpeedInfo.getMaxSpeed()) {
                        mSpeedInfo.setMaxSpeed(result);
                    }
                    // The saved number is the formatted text parsed back to a float, so it matches
                    // what is displayed rather than the raw result.
                    AppSettings.getInstance().setTestNet(Float.parseFloat(SpeedFormatUtils.formatSize(sizeEntry.value)));
                    break;
                case 6:
                    ((NumberAnimTextView) findViewById(R.id.tv_down_speed)).setText("" + SpeedFormatUtils.formatSize(SpeedFormatUtils.toFileSize((long) result).value));
                    mSpeedInfo.setAverageSpeed(result);
                    // Waits 500 ms before leaving, and isFinishing skips the work if the activity
                    // is already closing. net_time is written only here, so only a test that
                    // reaches type 6 starts the five-minute window.
                    handler.postDelayed(() -> {
                        if (isFinishing()) return;
                        SPUtils.getInstance().put( "net_time", new Date().getTime());
                        Intent intent = new Intent(this, FinishActivity.class);
                        intent.putExtra("from_statu", 6);
                        startActivity(intent);
                        finish();
                    }, 500);
                    break;
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending 500 ms navigation so it cannot start FinishActivity after destruction.
        handler.removeCallbacksAndMessages(null);
    }
}
