/*
 * Follows a wallpaper request from WallpaperLauncher through Y1 to the YOLiveWP service, then
 * drives the service's engines by hand. attach gives each engine what the system would: a preview
 * flag held on an internal wrapper object, and a surface holder backed by a plain bitmap. The
 * engine's pixels can then be read back. The test object subscribes itself to EventBus to collect
 * YWallMsg posts. The SystemWallpaper shadow serves whatever bitmap the test puts in its static
 * field.
 */
package com.talrevo.base.ypaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;

import com.android.internal.view.BaseSurfaceHolder;
import com.talrevo.base.ybase.YBastApp;
import com.talrevo.base.ywall.ybean.YWallMsg;
import com.talrevo.luck.mergedep.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.wallpaper.WallpaperLauncher;
import sun.misc.Unsafe;

/**
 * S10: WallpaperLauncher opens Y1, which asks the system's picker for YOLiveWP; the engine draws
 * the preview image in preview and the system wallpaper once set, and posts YWallMsg once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = LiveWallpaperTest.SystemWallpaper.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWallpaperTest {
    /**
     * Filled by onWall only while the test is registered, so it holds just the posts between
     * register and unregister.
     */
    final List<YWallMsg> messages = new ArrayList<>();

    @Subscribe
    public void onWall(YWallMsg msg) {
        messages.add(msg);
    }

    /**
     * The system wallpaper. Robolectric 4.18.1's own WallpaperManager shadow can't load on SDK 35
     * (it names an SDK 36 class), so this one stands in for it with the one call the engine makes.
     */
    @Implements(WallpaperManager.class)
    public static class SystemWallpaper {
        /**
         * Static so the test can change the image between engines. A null value is the case the
         * last part of the test covers.
         */
        static Bitmap bitmap;

        @Implementation
        protected Drawable getDrawable() {
            return new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), bitmap);
        }
    }

    /** The surface the system would give the engine: a bitmap of the screen's size. */
    static final class BitmapHolder extends BaseSurfaceHolder {
        final Bitmap bitmap = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);

        @Override public void onUpdateSurface() {}
        @Override public void onRelayoutContainer() {}
        /**
         * Locking always succeeds and hands out a canvas over the same bitmap. Everything the
         * engine draws ends up there, and posting does nothing.
         */
        @Override public boolean onAllowLockCanvas() { return true; }
        @Override public void setKeepScreenOn(boolean screenOn) {}
        @Override public boolean isCreating() { return false; }
        @Override public Canvas lockCanvas() { return new Canvas(bitmap); }
        @Override public void unlockCanvasAndPost(Canvas canvas) {}
    }

    /** An engine as the system attaches it: its preview flag and its surface. */
    static BitmapHolder attach(WallpaperService.Engine engine, boolean preview) throws Exception {
        // Unsafe.allocateInstance makes the wrapper without running a constructor. All its fields
        // stay at their defaults except mIsPreview, set next.
        Field f = Unsafe.class.getDeclaredField("theUnsafe");
        f.setAccessible(true);
        // A nested class of WallpaperService, looked up by its binary name because it is not
        // reachable by type.
        Class<?> wrapperClass = Class.forName(WallpaperService.class.getName() + "$IWallpaperEngineWrapper");
        Object wrapper = ((Unsafe) f.get(null)).allocateInstance(wrapperClass);
        set(wrapperClass, wrapper, "mIsPreview", preview);
        set(WallpaperService.Engine.class, engine, "mIWallpaperEngine", wrapper);
        BitmapHolder holder = new BitmapHolder();
        set(WallpaperService.Engine.class, engine, "mSurfaceHolder", holder);
        return holder;
    }

    /**
     * Writes a field by reflection, ignoring access modifiers. getDeclaredField finds only fields
     * declared on the given type itself, not inherited ones, so callers name the declaring class
     * explicitly.
     */
    static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @Test
    public void launcherAsksThePickerAndTheEngineDrawsPreviewThenWallpaper() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Done by hand because the runner uses a plain Application.
        YBastApp.initApp(app);
        // The 3 and 1 come back below as the wp_tag and wap_from_tag extras on the picker intent.
        WallpaperLauncher.showWallpaper(app, R.drawable.xy_click, null, 3, 1);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Y1.class.getName(), open.getComponent().getClassName());

        Y1 y1 = Robolectric.buildActivity(Y1.class, open).setup().get();
        ShadowActivity.IntentForResult picker = shadowOf(y1).getNextStartedActivityForResult();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.intent.getAction());
        assertEquals(new ComponentName(app, YOLiveWP.class),
                picker.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals(3, picker.intent.getIntExtra("wp_tag", 0));
        assertEquals(1, picker.intent.getIntExtra("wap_from_tag", 0));
        shadowOf(y1).receiveResult(picker.intent, android.app.Activity.RESULT_OK, null);
        assertTrue(y1.isFinishing());

        // Solid blue, so the non-preview engine's output can be told apart from the preview image.
        SystemWallpaper.bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        SystemWallpaper.bitmap.eraseColor(Color.BLUE);
        EventBus.getDefault().register(this);
        YOLiveWP service = Robolectric.buildService(YOLiveWP.class).create().get();

        WallpaperService.Engine preview = service.onCreateEngine();
        // The engine's preview check reads the wrapper's mIsPreview, so attach must run before the
        // surface callback that draws.
        BitmapHolder previewSurface = attach(preview, true);
        preview.onSurfaceCreated(previewSurface);
        // The pixel at (100,100) of the 320x470 surface shows the preview image. Blue here would
        // mean the system wallpaper was drawn instead.
        assertEquals(Color.rgb(0xFF, 0xC1, 0x07), previewSurface.bitmap.getPixel(100, 100));

        WallpaperService.Engine set = service.onCreateEngine();
        BitmapHolder setSurface = attach(set, false);
        set.onSurfaceCreated(setSurface);
        // Both the surface and the visibility callbacks run, as the system would send them after
        // the wallpaper is set, before the pixel is checked.
        set.onVisibilityChanged(true);
        assertEquals(Color.BLUE, setSurface.bitmap.getPixel(100, 100));
        // Exactly one message came from the two engines' callbacks.
        assertEquals(1, messages.size());
        assertEquals(4369, messages.get(0).getFlag());
        EventBus.getDefault().unregister(this);

        // a system wallpaper without a size leaves the preview drawn all the same
        SystemWallpaper.bitmap = null;
        // The test is no longer on EventBus, so anything this engine posts goes uncounted. A null
        // bitmap gives a drawable with no bitmap behind it.
        WallpaperService.Engine noSize = service.onCreateEngine();
        BitmapHolder noSizeSurface = attach(noSize, true);
        noSize.onSurfaceCreated(noSizeSurface);
        assertEquals(Color.rgb(0xFF, 0xC1, 0x07), noSizeSurface.bitmap.getPixel(100, 100));
    }
}
