package com.my.wifi.onekey.ui.mine;

import com.my.wifi.onekey.util.RxUtils;

import d.b.a.a.v;

/**
 * Standalone callback showing the same "already the latest version" message as the update row.
 */
public final class MineActivity$initView$6 implements RxUtils.OnEvent {
    public MineActivity$initView$6() {
    }

    @Override
    public void onEventClick() {
        v.n("您已是最新版本");
    }
}
