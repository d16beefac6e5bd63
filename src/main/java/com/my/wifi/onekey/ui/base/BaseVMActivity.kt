/*
 * Adds a view model to the BaseActivity start sequence.
 */
package com.my.wifi.onekey.ui.base

import android.os.Bundle
import com.my.wifi.onekey.vm.base.BaseViewModel

/**
 * A BaseActivity with a view model: mViewModel comes from initVM() and startObserve() runs before
 * the layout and initView.
 */
abstract class BaseVMActivity<VM : BaseViewModel> : BaseActivity() {

    var mViewModel: VM? = null

    abstract fun initVM(): VM?

    abstract fun startObserve()

    override fun onCreate(savedInstanceState: Bundle?) {
        mViewModel = initVM()
        // Runs before super.onCreate, so observers must not touch views; the content view is set
        // only after this.
        startObserve()
        super.onCreate(savedInstanceState)
    }
}
