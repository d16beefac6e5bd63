/*
 * Adapts Android's activity lifecycle callback interface to seven optional Kotlin function values,
 * so a caller supplies handlers only for the events it needs. Each override passes its arguments
 * unchanged to the matching function and does nothing when that function is null. The no-argument
 * constructor leaves all seven null, so every callback becomes a no-op.
 */
package com.my.wifi.onekey.adapter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActivityLifecycleCallbacksAdapter implements Application.ActivityLifecycleCallbacks {

    /**
     * The Function2 slots receive the activity plus its Bundle, and the Function1 slots receive
     * only the activity. The constructor sets every slot and no setter exists, so the handlers
     * cannot change after construction.
     */
    private Function2<? super Activity, ? super Bundle, Unit> onActivityCreated;
    private Function1<? super Activity, Unit> onActivityDestroyed;
    private Function1<? super Activity, Unit> onActivityPaused;
    private Function1<? super Activity, Unit> onActivityResumed;
    private Function2<? super Activity, ? super Bundle, Unit> onActivitySaveInstanceState;
    private Function1<? super Activity, Unit> onActivityStarted;
    private Function1<? super Activity, Unit> onActivityStopped;

    /**
     * Parameters come in lifecycle order (created, started, resumed, save state, paused, stopped,
     * destroyed), not in field order. Passing them positionally in any other order wires a handler
     * to the wrong event without an error.
     */
    public ActivityLifecycleCallbacksAdapter(Function2<? super Activity, ? super Bundle, Unit> onActivityCreated,
                                             Function1<? super Activity, Unit> onActivityStarted,
                                             Function1<? super Activity, Unit> onActivityResumed,
                                             Function2<? super Activity, ? super Bundle, Unit> onActivitySaveInstanceState,
                                             Function1<? super Activity, Unit> onActivityPaused,
                                             Function1<? super Activity, Unit> onActivityStopped,
                                             Function1<? super Activity, Unit> onActivityDestroyed) {
        this.onActivityCreated = onActivityCreated;
        this.onActivityStarted = onActivityStarted;
        this.onActivityResumed = onActivityResumed;
        this.onActivitySaveInstanceState = onActivitySaveInstanceState;
        this.onActivityPaused = onActivityPaused;
        this.onActivityStopped = onActivityStopped;
        this.onActivityDestroyed = onActivityDestroyed;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // This null check is what makes every handler optional, because invoking a null function
        // value would throw NullPointerException inside the framework callback.
        if (null != onActivityCreated) {
            onActivityCreated.invoke(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (null != onActivityStarted) {
            onActivityStarted.invoke(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (null != onActivityResumed) {
            onActivityResumed.invoke(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // outState is the Bundle the framework saves for the activity, so a handler can write
        // values into it here.
        if (null != onActivitySaveInstanceState) {
            onActivitySaveInstanceState.invoke(activity, outState);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (null != onActivityPaused) {
            onActivityPaused.invoke(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (null != onActivityStopped) {
            onActivityStopped.invoke(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (null != onActivityDestroyed) {
            onActivityDestroyed.invoke(activity);
        }
    }

    /**
     * Every handler is null, so each callback does nothing.
     */
    public ActivityLifecycleCallbacksAdapter() {
        this(null, null, null, null, null, null, null);
    }
}
