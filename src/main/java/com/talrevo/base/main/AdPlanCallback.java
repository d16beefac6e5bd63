/*
 * A YOkCallBack whose finish and error both do nothing, so the result it receives is dropped.
 */
package com.talrevo.base.main;

import com.talrevo.base.yok.YOkCallBack;

public final class AdPlanCallback extends YOkCallBack {


    @Override
    public void finish() {
    }


    @Override
    public void error() {
    }
}
