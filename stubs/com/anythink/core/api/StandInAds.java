/*
 * A load fails only before ATSDK.init or for a blank id, never for lack of fill as SDK loads can.
 * Unlike a real full-screen ad, which waits for the user to close it, every shown placeholder
 * closes itself after SHOW_MS.
 */
package com.anythink.core.api;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Part of the TopOn stand-in (not an SDK class): the filled-ad cache per placement and the
 * placeholder view every stand-in ad shows. Answers come on the main looper, as the SDK's do; a
 * shown ad stays SHOW_MS, then closes.
 */
public final class StandInAds {
    public static final long SHOW_MS = 5000;
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<String> FILLED = new HashSet<>();

    private StandInAds() {
    }

    /** A load: null and the placement filled, or the SDK's error when it is not started or the id is blank. */
    public static AdError fill(String placementId) {
        if (ATSDK.appId == null) return new AdError("2001", "SDK not initialised", "", "");
        if (placementId == null || placementId.isEmpty()) return new AdError("3001", "placement id is empty", "", "");
        FILLED.add(placementId);
        return null;
    }

    /** Answers a load on the main looper: a filled ad is told to [source] first, then [loaded] or [failed] runs. */
    public static void load(String placementId, String format, Map<String, Object> extra, ATAdSourceStatusListener source,
                            Runnable loaded, Consumer<AdError> failed) {
        MAIN.post(() -> {
            AdError error = fill(placementId);
            if (error == null && source != null) {
                ATAdInfo info = new ATAdInfo(placementId, format, extra);
                source.onAdSourceAttempt(info);
                source.onAdSourceLoadFilled(info);
            }
            if (error != null) failed.accept(error);
            else loaded.run();
        });
    }

    public static boolean isReady(String placementId) {
        return FILLED.contains(placementId);
    }

    /** Takes the filled ad of the placement for a show; false when there is none. */
    public static boolean take(String placementId) {
        return FILLED.remove(placementId);
    }

    /** A plain placeholder ad view in [container]; a tap is the ad's click, and SHOW_MS later it closes. */
    public static View show(ViewGroup container, String label, Runnable onClick, Runnable onClose) {
        TextView view = new TextView(container.getContext());
        view.setText("AD " + label);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> onClick.run());
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        MAIN.postDelayed(() -> {
            container.removeView(view);
            onClose.run();
        }, SHOW_MS);
        return view;
    }

    /** A full-screen ad: the placeholder over the activity's content. */
    public static View showFullScreen(Activity activity, String label, Runnable onClick, Runnable onClose) {
        return show(activity.findViewById(android.R.id.content), label, onClick, onClose);
    }
}
