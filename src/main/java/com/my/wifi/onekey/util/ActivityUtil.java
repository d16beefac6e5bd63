/*
 * Keeps a process-wide list of live activities in the order they were added. The callbacks object
 * is the only writer: its bundle-taking callback appends and its last callback removes.
 * getActivity scans from the newest entry back.
 */
package com.my.wifi.onekey.util;

import android.app.Activity;

import com.my.wifi.onekey.adapter.ActivityLifecycleCallbacksAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Knows the live activities. It is fed by the lifecycle callbacks that the Application registers
 * (getCallbacks()).
 */
public final class ActivityUtil {

    private static final ActivityUtil INSTANCE = new ActivityUtil();

    /**
     * An ArrayList with no locking, written only from the lifecycle callbacks, which arrive on the
     * main thread.
     */
    private final List<Activity> activities = new ArrayList<>();

    private final ActivityLifecycleCallbacksAdapter callbacks = new ActivityLifecycleCallbacksAdapter(
            (activity, bundle) -> {
                activities.add(activity);
                return Unit.INSTANCE;
            }, null, null, null, null, null,
            activity -> {
                activities.remove(activity);
                return Unit.INSTANCE;
            });

    private ActivityUtil() {
    }

    public static ActivityUtil getInstance() {
        return INSTANCE;
    }

    public ActivityLifecycleCallbacksAdapter getCallbacks() {
        return callbacks;
    }

    /**
     * The most recent live instance of the class, or null.
     */
    public Activity getActivity(Class<? extends Activity> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            // Exact class match, so subclasses do not count: getActivity(BaseActivity.class)
            // returns null even while screens are open.
            if (activities.get(i).getClass() == cls) {
                return activities.get(i);
            }
        }
        return null;
    }
}
