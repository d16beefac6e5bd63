/*
 * Shows a screen with one test button: the activity initializes the luck ad helper on creation,
 * and each tap builds and loads an interstitial request for a fixed placement.
 */
package com.talrevo.luck.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.talrevo.base.mode.LuckTypeId;
import com.talrevo.base.mode.YBean;
import com.talrevo.luck.LuckHelper;
import com.talrevo.luck.ads.LuckSource;
import com.talrevo.luck.mergedep.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MainActivity extends AppCompatActivity {

    /**
     * Caches views by id so repeated lookups skip findViewById.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // Initialization runs before the click listener is attached, so any tap comes after the
        // helper is set up.
        LuckHelper.init(getApplication(), "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY");

        ((Button) _$_findCachedViewById(R.id.test)).setOnClickListener(view -> showLuckAd(this, view));
    }


    /**
     * Only the activity argument is used; the view is ignored. Each call builds a new INSERT-type
     * request and loads it immediately.
     */
    public static final void showLuckAd(MainActivity mainActivity, View view) {
        new LuckSource.Builder(mainActivity, new YBean(LuckTypeId.INSERT, "YOUR_PLACEMENT_ID")).builder().load();
    }

    /**
     * Returns the cached view or looks it up. A null result is not cached, so an id missing from
     * the layout is searched again on every call.
     */
    public View _$_findCachedViewById(int i) {
        View view = viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                viewCache.put(Integer.valueOf(i), view);
            }
        }
        return view;
    }
}
