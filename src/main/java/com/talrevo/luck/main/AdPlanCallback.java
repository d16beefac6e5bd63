/*
 * Supplies a callback whose finish and error handlers both do nothing.
 */
package com.talrevo.luck.main;

import com.talrevo.base.yok.YOkCallBack;

public final class AdPlanCallback extends YOkCallBack {
    @Override
    public void finish() {
    }

    @Override
    public void error() {
    }
}
