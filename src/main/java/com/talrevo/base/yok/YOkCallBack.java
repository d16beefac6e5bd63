/*
 * An abstract callback with one success signal and one failure signal, neither carrying data.
 */
package com.talrevo.base.yok;

/** Told when a job the SDK waits on has finished, or failed. */
public abstract class YOkCallBack {
    public abstract void finish();

    public abstract void error();
}
