/*
 * Runs a live wallpaper service whose engine paints one bitmap, stretched to the full screen, onto
 * its surface. Each LiveEngine does its setup when it is constructed: it decodes a preview bitmap
 * from WallpaperLauncher.drawableRes, renders the current system wallpaper drawable to a bitmap,
 * and reads the real display size. drawWallpaper uses these fields, choosing the preview or system
 * bitmap according to isPreview. Drawing happens when the surface is created and again each time
 * the wallpaper becomes visible. When a non-preview surface is created, a YWallMsg carrying the
 * companion flag is posted on the default EventBus.
 */
package com.talrevo.base.ypaper

import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import android.view.WindowManager
import app.wallpaper.WallpaperLauncher
import com.talrevo.base.ybase.YBastApp
import com.talrevo.base.ywall.ybean.YWallMsg
import org.greenrobot.eventbus.EventBus
import java.io.InputStream
import java.lang.reflect.Method

class YOLiveWP : WallpaperService() {

    companion object {
        /**
         * Read only through getWallpaperFlag, and sent inside the YWallMsg that non-preview
         * engines post.
         */
        private var wallpaperFlag=4369
        fun getWallpaperFlag(): Int {
            return wallpaperFlag
        }
    }

    override fun onCreateEngine(): Engine {
        // Each engine gets this service as the context for the resource decode and the
        // WallpaperManager lookup in its init block.
        return LiveEngine(this)
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }


    /**
     * Opens the default wallpaper by calling WallpaperManager's non-public
     * openDefaultWallpaper(Context, int) through reflection with the argument 1, then decodes the
     * returned stream; reflection failures propagate to the caller.
     */
    private fun getDraw(context: YOLiveWP): Bitmap? {
        val wallpaperManager: WallpaperManager =
            WallpaperManager.getInstance(context.applicationContext)

        var wallpaperClass: Class<*> = wallpaperManager.javaClass
        // A subclass instance is stepped up one level because getDeclaredMethod only searches the
        // class itself and never its inherited methods.
        if (wallpaperClass.name != "android.app.WallpaperManager") {
            wallpaperClass = wallpaperClass.superclass
        }

        val clazz0: Array<Method> = wallpaperClass.declaredMethods
        for (i in 0 until clazz0.size) {
            println("==============7" + clazz0[i])
        }
        val clz4: Array<Class<*>> = arrayOf(Context::class.java, Integer.TYPE)
        val proxy_method = wallpaperClass.getDeclaredMethod("openDefaultWallpaper", *clz4)
        // The method is not public, so without this invoke throws IllegalAccessException.
        proxy_method.isAccessible = true

        val result =
            proxy_method.invoke(wallpaperManager, context.applicationContext, Integer.valueOf(1))
        if (result != null) {
            println("==============7" + (result is InputStream))
        }
        // The nullable cast lets a null result through, and getDefaultWallpaper turns it into a
        // null bitmap.
        val mWallPaper = getDefaultWallpaper(result as InputStream?)
        return mWallPaper
    }

    /**
     * Returns null for a null stream or when decoding runs out of memory; the stream is not closed
     * here.
     */
    private fun getDefaultWallpaper(`is`: InputStream?): Bitmap? {
        if (`is` != null) {
            try {
                val opts = BitmapFactory.Options()
                return BitmapFactory.decodeStream(`is`, null, opts)
            } catch (e: OutOfMemoryError) {
            } finally {
            }
        }
        return null
    }

    /**
     * The constructor parameter is used only in the init block below.
     */
    inner class LiveEngine(context: YOLiveWP) : Engine() {
        var screenWidth = 0
        var screenHeight = 0
        var previewBitmap: Bitmap? = null
        var wallpaperBitmap: Bitmap? = null
        var paint: Paint? = null

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (visible) {
                // Repaints each time the wallpaper becomes visible again; nothing is drawn on
                // hide.
                drawWallpaper()
            }

        }


        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            drawWallpaper()
            // Preview engines never post the message.
            if(!isPreview){
                EventBus.getDefault().post(YWallMsg(YOLiveWP.getWallpaperFlag()))
            }
        }
        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
        }

        /**
         * A drawable without an intrinsic size reports -1 and gives no bitmap, as a null one does.
         */
        fun drawableToBitmap(drawable: Drawable?): Bitmap? {
            if (drawable == null || drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) return null
            // 取 drawable 的长宽
            val w = drawable.intrinsicWidth //固有宽度
            val h = drawable.intrinsicHeight //固有高度
            // Opaque drawables use RGB_565 at two bytes per pixel, and anything with transparency
            // keeps alpha with ARGB_8888.
            val config = if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
            // 取 drawable 的颜色格式
            val bitmap = Bitmap.createBitmap(
                w, h,
                config
            )
            // 建立对应 bitmap
            val canvas = Canvas(bitmap)
            // 建立对应 bitmap 的画布
            drawable.setBounds(0, 0, w, h)
            drawable.draw(canvas)
            // 把 drawable 内容画到画布中
            return bitmap
        }

        /**
         * Stretches the whole bitmap to screenWidth by screenHeight without keeping the aspect
         * ratio, e.g. a 1000x500 bitmap on a 1080x2400 screen is scaled 1.08 across and 4.8 down.
         */
        fun drawWallpaper() {
            val bitmap: Bitmap? = if (isPreview) {
                previewBitmap
            } else {
                wallpaperBitmap
            }
            val holder = surfaceHolder
            // Without a bitmap the canvas is not locked and the frame is skipped.
            if (bitmap == null) return
            try {
                // lockCanvas returns null when the surface is not ready, so the frame is skipped.
                val canvas = holder.lockCanvas() ?: return
                val src = Rect(0, 0, bitmap.width, bitmap.height)
                val dst = Rect(0, 0, screenWidth, screenHeight)
                canvas.drawBitmap(bitmap, src, dst, paint)
                // Posting releases the surface lock and shows the frame.
                holder.unlockCanvasAndPost(canvas)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun loadScreenSize() {
            // Uses the application instance, not the service passed to the engine.
            val wm = YBastApp.yApp.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = wm.defaultDisplay
            try {
                // 较新的设备和系统
                val c = Class.forName("android.view.Display")
                // getRealSize includes system decoration areas such as the navigation bar, while
                // getSize in the fallback can report a smaller area.
                val method = c.getMethod("getRealSize", Point::class.java)
                val point = Point()
                method.invoke(display, point)
                screenWidth = point.x
                screenHeight = point.y
            } catch (e: Throwable) { // ClassNotFoundException,
                // NoSuchMethodException,IllegalAccessException,InvocationTargetException
                // 早期设备和系统
                val point = Point()
                display.getSize(point)
                screenWidth = point.x
                screenHeight = point.y
            }
        }

        /**
         * Any exception here is swallowed, so fields set after the failing step stay at their
         * defaults: paint null and screen size 0 by 0, which makes drawWallpaper target an empty
         * rect.
         */
        init {
            try {
                previewBitmap = BitmapFactory.decodeResource(context.resources, WallpaperLauncher.drawableRes)

                    val systemWallpaper = drawableToBitmap(
                        WallpaperManager.getInstance(context.applicationContext).drawable
                    )
                wallpaperBitmap = systemWallpaper
                // The preview falls back to the system wallpaper when the resource cannot be
                // decoded.
                if (previewBitmap == null) previewBitmap = systemWallpaper
                paint = Paint(Paint.ANTI_ALIAS_FLAG)
                loadScreenSize()
            } catch (e: Exception) {
            }
        }
    }


}
