/*
 * Base of the screen tests. Before each test it starts the stub server, initialises
 * AndroidUtilCode and empties both SharedPreferences stores. After each test it stops Koin so that
 * the next application start can start Koin again.
 */
package com.my.wifi.onekey.ui

import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** Shared set-up of the screen tests: stub server for every host, fresh stores, Koin stopped after. */
abstract class UiTestSupport {
    @Before
    fun fresh() {
        StubServer.start()
        Utils.init(RuntimeEnvironment.getApplication())
        SPUtils.getInstance().clear()
        SPUtils.getInstance("app_config").clear()
    }

    /** Text of the latest toast: AndroidUtilCode's ToastUtils puts it into the toast's own view. */
    fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @After
    fun koin() {
        stopKoin()
    }
}
