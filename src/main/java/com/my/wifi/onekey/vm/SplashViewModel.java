/*
 * Holds four LiveData holders for a screen's data and exposes them through getters, so observers
 * can subscribe before any value arrives. Nothing in this class posts values to them.
 */
package com.my.wifi.onekey.vm;

import androidx.lifecycle.MutableLiveData;

import com.my.wifi.onekey.bean.ABean;
import com.my.wifi.onekey.bean.GetATypeResponse;
import com.my.wifi.onekey.bean.UseDayBean;
import com.my.wifi.onekey.bean.YhBean;
import com.my.wifi.onekey.vm.base.BaseViewModel;

import app.datasource.SplashRepository;

import java.util.List;

public final class SplashViewModel extends BaseViewModel {

    public final MutableLiveData<GetATypeResponse> aTypeResponse;
    public final MutableLiveData<YhBean> yhBean;
    public final MutableLiveData<UseDayBean> useDay;
    /**
     * Unlike the other three, this field is not final, so it can be replaced; observers of the old
     * holder would then not see values posted to the new one.
     */
    public MutableLiveData<List<ABean>> aBeanList;

    public final MutableLiveData<GetATypeResponse> getATypeResponse() {
        return this.aTypeResponse;
    }

    public final MutableLiveData<YhBean> getYhBean() {
        return this.yhBean;
    }

    public final MutableLiveData<UseDayBean> getUseDay() {
        return this.useDay;
    }

    public final MutableLiveData<List<ABean>> getABeanList() {
        return this.aBeanList;
    }

    /**
     * The repository argument is not stored. All four holders are created here and start with no
     * value.
     */
    public SplashViewModel(SplashRepository splashRepository) {
        super();
        aTypeResponse = new MutableLiveData<>();
        yhBean = new MutableLiveData<>();
        useDay = new MutableLiveData<>();
        aBeanList = new MutableLiveData<>();
    }
}
