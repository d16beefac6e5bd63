/*
 * Runs NetSpeedActivity's whole speed test in real time: it pings the local machine, downloads
 * from the stub server, then opens the result screen from the started intent. runUntilResult
 * drives both tests. It stores the screen, then alternates real sleeps with looper idling so
 * background network work and main-thread updates both advance, and it tracks the gauge's peak
 * until an activity start appears. The failure test points the stub host at an unreachable port.
 * It restores the server in finally, so later tests see the normal host.
 */
package com.my.wifi.onekey.ui

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.speedtest.NetDelayUtils
import com.blankj.utilcode.util.SPUtils
import com.my.wifi.onekey.BA.AppSettings
import com.my.wifi.onekey.R
import com.my.wifi.onekey.ui.home.FinishActivity
import com.my.wifi.onekey.ui.netspeed.NetSpeedActivity
import com.my.wifi.onekey.view.NumberAnimTextView
import com.my.wifi.onekey.view.SpeedTestView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.time.Duration

/** A16: the speed test pings this machine and downloads from the stub server, then the result screen. */
@RunWith(RobolectricTestRunner::class)
class NetSpeedTest : UiTestSupport() {

    /**
     * runUntilResult sets this so a test can read the screen's views after the run.
     */
    private lateinit var screen: NetSpeedActivity

    /** Runs the screen in real time until it opens the result; returns that intent and the highest gauge value seen. */
    private fun runUntilResult(): Pair<Intent, Double> {
        screen = Robolectric.buildActivity(NetSpeedActivity::class.java).setup().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var gauge = 0.0
        val end = System.currentTimeMillis() + 30_000
        // Each round advances real time and looper time by 100 ms together, for at most 30 s of
        // wall time.
        while (System.currentTimeMillis() < end) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The gauge can fall back before the result opens, so it is sampled every round and
            // only the maximum is kept.
            gauge = maxOf(gauge, screen.findViewById<SpeedTestView>(R.id.speedTestView).creditValue)
            // The first recorded activity start ends the run, returning that intent with the peak
            // so far.
            app.nextStartedActivity?.let { return it to gauge }
        }
        throw AssertionError("no result screen")
    }

    private fun finishText(intent: Intent): String =
        Robolectric.buildActivity(FinishActivity::class.java, intent).setup().get()
            .findViewById<TextView>(R.id.tv_finish_context).text.toString()

    @Test
    fun measuresPingAndDownloadThenShowsTheMeasuredSpeed() {
        assertTrue("ping of this machine answers", NetDelayUtils.pingDelay() >= 0)
        // 2L shl 20 is 2,097,152 bytes, the download size the stub server is told to serve.
        StubServer.start().store["download_size"] = 2L shl 20
        val (result, gauge) = runUntilResult()
        // The result intent carries from_statu 6; the default 0 shows that the extra is present.
        assertEquals(6, result.getIntExtra("from_statu", 0))
        // paced at 2 MB/s: the live speed moved the gauge and is the value the result shows
        assertTrue("gauge $gauge", gauge > 0.5 && gauge < 8)
        val measured = AppSettings.getInstance().testNet
        assertTrue("measured $measured", measured > 0.5 && measured < 8)
        val average = screen.findViewById<TextView>(R.id.tv_down_speed).text.toString().toDouble()
        assertTrue("average $average", average > 0.5 && average < 8)
        // The result screen prints the stored float followed by MB/S, so it must match the
        // measured value exactly.
        assertEquals("${measured}MB/S", finishText(result))
        assertTrue(SPUtils.getInstance().getLong("net_time") > 0)
    }

    @Test
    fun failedDownloadStillEndsOnTheResult() {
        // A preset value the failed run must leave alone; the result later shows it as 5.0MB/S.
        AppSettings.getInstance().testNet = 5f
        // Port 1 on the loopback address refuses connections, so the download cannot start.
        System.setProperty("stub.host", "http://127.0.0.1:1/")
        try {
            val (result, gauge) = runUntilResult()
            // Nothing was downloaded, so the gauge never left zero.
            assertEquals(0.0, gauge, 0.0)
            assertEquals("5.0MB/S", finishText(result))
        } finally {
            // Restarting the stub server here puts the normal host back for later tests, even when
            // an assertion above fails.
            StubServer.start()
        }
    }
}
