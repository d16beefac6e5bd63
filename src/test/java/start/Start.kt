/*
 * run opens the launch intent, then for each tap finds a view and clicks it or lets time pass,
 * calling show after each step. show first calls settle, which idles the paused main looper, opens
 * started activities onto stack and drops finished ones. Only then does show list and draw the top
 * screen.
 */
package start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command's host part (README): starts the stub server, boots the manifest's
 * Application and launcher activity under Robolectric, and after the start and after each tap
 * named in -Dtaps (view id names or visible texts, comma-separated; "wait N" lets N seconds of real
 * time pass) prints the visible texts and
 * saves a PNG of the screen under target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class Start {
    /**
     * Open activities in start order; the last one is the screen unless a dialog is showing.
     */
    private val stack = ArrayList<Activity>()
    /**
     * Numbers the PNGs: screen-0 after the start, screen-1 after the first tap, and so on.
     */
    private var step = 0

    companion object {
        /** Before the Application starts: a sample's Application starts the SDK at once. */
        @JvmStatic
        @BeforeClass
        fun server() {
            StubServer.start()
        }
    }

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}, stub server at ${System.getProperty("stub.host")}")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        if (launch == null) {
            println("The manifest declares no launcher activity.")
            return
        }
        Phone.wifi(app)
        open(launch)
        show("start")
        for (tap in System.getProperty("taps", "").split(",").map { it.trim() }.filter { it.isNotEmpty() }) {
            // "wait N": N seconds of real time for work off the main thread (e.g. the speed test)
            val view = if (tap.startsWith("wait ")) null else find(tap)
            // Sliced into 100 ms steps that sleep real time and advance the paused looper by the
            // same amount, so "wait 3" gives 30 steps; a non-number after "wait " throws
            // NumberFormatException.
            if (tap.startsWith("wait ")) repeat(10 * tap.substring(5).toInt()) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
            else if (view == null) println("\n[no view with id or text \"$tap\" on the screen]") else view.performClick()
            show("tap $tap")
        }
    }

    private fun open(intent: Intent) {
        // An intent without a component throws here, so settle passes only intents that have one.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        stack.add(Robolectric.buildActivity(cls, intent).setup().get())
    }

    /** Lets time pass, opens what was started, drops what finished. */
    private fun settle() {
        // Six 500 ms rounds move the paused clock 3 s per show; an activity opened in one round
        // gets its posted work run in the next round.
        repeat(6) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            while (true) {
                val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
                if (next.component != null) open(next)
            }
            // Dropping finished activities lets the one below become the screen again.
            stack.removeAll { it.isFinishing || it.isDestroyed }
        }
    }

    private fun screen(): View? {
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) return dialog.window!!.decorView
        return stack.lastOrNull()?.window?.decorView
    }

    private fun find(tap: String): View? {
        val root = screen() ?: return null
        val app = RuntimeEnvironment.getApplication()
        val id = app.resources.getIdentifier(tap, "id", app.packageName)
        // An id name wins when that view is shown. getIdentifier gives 0 for unknown names, and
        // then the first shown TextView whose whole text equals tap is taken, buttons included.
        if (id != 0) root.findViewById<View>(id)?.let { if (it.isShown) return it }
        return texts(root).firstOrNull { (it as TextView).text.toString() == tap }
    }

    private fun texts(v: View): List<View> = when {
        // isShown also checks the ancestors, so a hidden parent hides its whole subtree; the walk
        // is depth-first.
        !v.isShown -> emptyList()
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        v is TextView && v.text.isNotEmpty() -> listOf(v)
        else -> emptyList()
    }

    private fun show(what: String) {
        settle()
        val root = screen()
        println("\n== after $what: ${stack.lastOrNull()?.javaClass?.name ?: "no activity open"}")
        if (root == null) return
        texts(root).forEach { println("  " + (it as TextView).text) }
        // the activity, and a showing dialog centred over it
        val base = stack.lastOrNull()?.window?.decorView ?: root
        // Before layout the decor view can measure 0, so 1080 by 1920 is used then.
        val w = if (base.width > 0) base.width else 1080
        val h = if (base.height > 0) base.height else 1920
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        base.draw(canvas)
        if (root !== base) {
            // A showing dialog is drawn centred over a half-dark layer; for example, a 1080-wide
            // screen and an 800-wide dialog shift x by 140.
            canvas.drawARGB(0x80, 0, 0, 0)
            canvas.translate((w - root.width) / 2f, (h - root.height) / 2f)
            root.draw(canvas)
        }
        // target/ must already exist, as FileOutputStream creates no folders.
        val file = File("target/screen-${step++}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  [screen saved: ${file.path}]")
    }
}
