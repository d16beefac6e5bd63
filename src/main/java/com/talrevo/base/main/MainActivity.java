/*
 * A test screen with one button. A tap reports a sample reward ad show through YSky and then
 * requests track tags, which TrackTagLogger writes to the log.
 */
package com.talrevo.base.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.talrevo.base.YSky;
import com.talrevo.base.mode.LuckTypeId;
import com.talrevo.base.mode.YAdInfos;
import com.talrevo.luck.mergedep.R;

import app.device.register.DeviceRegistrar;

public final class MainActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ((Button) findViewById(R.id.btn_1)).setOnClickListener(new View.OnClickListener() { 


            @Override
            public final void onClick(View it) {
                // The ecpm of 5.6 is rescaled by the YAdInfos constructor: a stored analytice_unit
                // of 1 makes it 56.0, and a value of 2 makes it 560.0.
                YAdInfos luckBean = new YAdInfos(5.6, LuckTypeId.REWARD, "af1454455f4554").setNetworkFirmIdF("2").setAdPlacementNameF("test");
                YSky.trackAdShowSuccess(luckBean);
                // The tag request starts only after the ad show has been reported.
                DeviceRegistrar.INSTANCE.getTrackTags(new TrackTagLogger());

            }
        });

    }


}
