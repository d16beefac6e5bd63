/*
 * Checks that creating the manifest's Application leaves MMKV, Koin and the load-more footer ready
 * before any test uses them. Koin is stopped after each test so the next test's application can
 * start it again.
 */
package com.my.wifi.onekey.app

import app.ui.widget.WifiItemProvider
import com.chad.library.adapter.base.module.LoadMoreModuleConfig
import com.my.wifi.onekey.util.MmkvUtil
import com.my.wifi.onekey.vm.MainViewModel
import com.my.wifi.onekey.vm.SplashViewModel
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A1: the manifest's Application starts MMKV, Koin and the app-wide load-more footer. */
@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {
    @After
    fun tearDown() {
        // startKoin in the next test's application would fail if this global context were still
        // running.
        stopKoin()
    }

    @Test
    fun onCreateStartsStoreKoinAndFooter() {
        assertTrue(RuntimeEnvironment.getApplication() is MyApplication)
        // getBooleanNew reads true for a missing key: false means onCreate stored it
        assertFalse(MmkvUtil.getBooleanNew("windown"))
        val koin = GlobalContext.get().koin
        // SplashViewModel resolves from the global Koin container that onCreate started.
        assertNotNull(koin.get<SplashViewModel>())
        // view models are factories
        assertNotSame(koin.get<MainViewModel>(), koin.get<MainViewModel>())
        // onCreate replaced the library's default footer with WifiItemProvider.
        assertTrue(LoadMoreModuleConfig.defLoadMoreView is WifiItemProvider)
    }
}
