/*
 * A view model that holds no state and adds nothing to BaseViewModel.
 */
package com.my.wifi.onekey.vm;

import com.my.wifi.onekey.vm.base.BaseViewModel;

import app.datasource.MainRepository;

public final class MainViewModel extends BaseViewModel {

    public MainViewModel(MainRepository mainRepository) {
        super();
    }
}
