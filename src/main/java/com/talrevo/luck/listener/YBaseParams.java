/*
 * An abstract ad format with public fields that a caller fills before onLoad. Subclasses implement
 * loading and showing and may override onRecycle, which does nothing by default.
 */
package com.talrevo.luck.listener;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

/**
 * Base of the ad formats: LuckSource fills the placement's fields, then calls onLoad. yatAdInfo
 * holds the last ad info the network gave; status picks the native layout, type its width.
 */
public abstract class YBaseParams {
    /**
     * Public mutable fields with no checks, so a subclass sees whatever was assigned last.
     */
    public Activity activity;
    public String luckId;
    public int luckTypeId;
    public ViewGroup viewGroup;
    public YPostListener yPostListener;
    public ATAdInfo yatAdInfo;
    public int status;
    public int type;

    public abstract void onLoad();

    public abstract void onShow();

    public void onRecycle() {
    }
}
