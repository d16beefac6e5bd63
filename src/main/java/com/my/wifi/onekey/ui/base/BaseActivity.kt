/*
 * Fixes the start sequence shared by the screens, so subclasses only supply a layout and two
 * hooks.
 */
package com.my.wifi.onekey.ui.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's screens: the layout from setLayoutId() is set, then initView runs and then
 * initData. The tool screens check their last-run time in initView and stamp it in initData, so
 * the order matters.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun setLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the hooks so that their findViewById lookups find views instead of null.
        setContentView(setLayoutId())
        initView(savedInstanceState)
        initData()
    }
}
