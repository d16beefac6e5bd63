/*
 * Shows a full-screen hint layout and counts each creation under deveNum via YMmkvUtils. It closes
 * when the root view is tapped. Because it extends BQActivity, the orientation check runs before
 * setContentView.
 */
package com.talrevo.base.dev

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.talrevo.base.ext.decode
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.SizeUtils
import com.talrevo.base.ydeve.BQActivity
import com.talrevo.base.yuts.YMmkvUtils
import com.talrevo.luck.mergedep.R

class AQActivity : BQActivity() {
    private val handler = Handler(Looper.getMainLooper())
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.xy_permission)
        // Runs once per onCreate, so the counter also increments when the activity is recreated.
        // The fallback value comes from decode.
        val deveNum = YMmkvUtils.getInt("deveNum", decode("").toInt()) + 1
        YMmkvUtils.set("deveNum", deveNum)

        // Moves the click hint views on this device model
        if (DeviceUtils.getModel() == "DUA-AL00"){
            val ivClick = findViewById<ImageView>(R.id.iv_click)
            val lpIvClick = ivClick.layoutParams as FrameLayout.LayoutParams
            // Margins go through dp2px so the offsets scale with screen density. Both views must
            // have a FrameLayout parent or the casts throw.
            lpIvClick.bottomMargin = SizeUtils.dp2px(392f)
            ivClick.layoutParams = lpIvClick
            val lavClick = findViewById<LottieAnimationView>(R.id.lav_click)
            val lpLavClick = lavClick.layoutParams as FrameLayout.LayoutParams
            lpLavClick.bottomMargin = SizeUtils.dp2px(140f)
            lavClick.layoutParams = lpLavClick
        }
        findViewById<FrameLayout>(R.id.root).setOnClickListener{
            // Clears pending handler callbacks before finishing. onDestroy does the same if the
            // activity ends another way.
            handler.removeCallbacksAndMessages(null)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }
}
