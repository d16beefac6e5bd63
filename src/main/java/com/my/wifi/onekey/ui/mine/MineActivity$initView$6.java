package com.my.wifi.onekey.ui.mine;

import com.my.wifi.onekey.util.RxUtils;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Standalone callback showing the same "already the latest version" message as the update row.
 */
public final class MineActivity$initView$6 extends RxUtils.OnEvent {
    public MineActivity$initView$6() {
    }

    @Override
    public void onEventClick() {
        ToastUtils.showShort("您已是最新版本");
    }
}
