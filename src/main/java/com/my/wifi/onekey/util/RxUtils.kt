/*
 * Turns view clicks into a throttled stream.
 */
package com.my.wifi.onekey.util

import android.view.View
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Click helper: repeated clicks within one second count once.
 */
object RxUtils {

    /**
     * Callback of doubleClick; subclassed by the Kotlin and the Java callers alike.
     */
    abstract class OnEvent {
        abstract fun onEventClick()
    }

    fun doubleClick(view: View, event: OnEvent) {
        // Replaces the view's click listener. throttleFirst passes the first click and drops the
        // rest for one second, so taps at 0, 0.3 and 1.2 s give two events.
        Observable.create<View> { emitter -> view.setOnClickListener { emitter.onNext(it) } }
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { event.onEventClick() }
    }
}
