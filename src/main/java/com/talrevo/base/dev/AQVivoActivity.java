/*
 * Shows a full-screen Lottie animation from the xy_permission_vivo layout and closes when the root
 * view is tapped. Each creation adds one to a "deveNum" counter stored through YMmkvUtils. Views
 * are fetched through _$_findCachedViewById, which keeps findViewById results in viewCache so
 * repeated lookups of the same id skip the view tree.
 */
package com.talrevo.base.dev;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.talrevo.base.ext.XextKt;
import com.talrevo.base.ydeve.BQActivity;
import com.talrevo.base.yuts.YMmkvUtils;
import com.talrevo.luck.mergedep.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AQVivoActivity extends BQActivity {

    /**
     * Maps a view id to its looked-up view and is filled lazily on first lookup.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.xy_permission_vivo);
        int deveNum = YMmkvUtils.getInt("deveNum", Integer.parseInt(XextKt.decode("")));
        // The count is persisted, so it grows across launches rather than resetting with the
        // activity.
        deveNum++;
        YMmkvUtils.set("deveNum", deveNum);
        // On API 30 and newer the animation loads its images from a different assets folder than
        // on older versions; both branches then start playback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ((LottieAnimationView) _$_findCachedViewById(R.id.lav_click)).setImageAssetsFolder("vivo_device/images");
            ((LottieAnimationView) _$_findCachedViewById(R.id.lav_click)).playAnimation();

        } else {
            (( LottieAnimationView ) _$_findCachedViewById(R.id.lav_click)).setImageAssetsFolder("vivo_device/imagess");
            ((LottieAnimationView) _$_findCachedViewById(R.id.lav_click)).playAnimation();
        }

        ((FrameLayout) _$_findCachedViewById(R.id.root)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // A tap anywhere on the root frame closes this screen.
                finish();
            }
        });


    }




    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    /**
     * Empties the cache so the next lookup goes back to findViewById.
     */
    public void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }


    /**
     * Returns the cached view for id i, or else calls findViewById and caches only non-null
     * results, so an id with no view is searched again on each call.
     */
    public View _$_findCachedViewById( int i) {
        Map<Integer, View> map = this.viewCache;
        View it = map.get(Integer.valueOf(i));
        if (it == null) {
            View found = findViewById(i);
            if (found != null) {
                map.put(Integer.valueOf(i), found);
            } else {
                found = null;
            }
            it = found;
        }
        return it;
    }

}
