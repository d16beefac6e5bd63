package com.my.wifi.onekey.app

import android.app.Application
import app.di.AppModules
import com.my.wifi.onekey.vm.SplashViewModel
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProbeTest {
    @Test
    fun koin() {
        startKoin { modules(AppModules.modules) }
        assertNotNull(GlobalContext.get().koin.get<SplashViewModel>())
        stopKoin()
    }
}
