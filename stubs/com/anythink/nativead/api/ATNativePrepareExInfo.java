package com.anythink.nativead.api;

import android.view.View;

import java.util.List;

/** Stand-in for TopOn's extended self-render binding (com.anythink.nativead.api.ATNativePrepareExInfo). */
public class ATNativePrepareExInfo extends ATNativePrepareInfo {
    private List<View> creativeClickViewList;

    /**
     * Never read here; the SDK binds these.
     */
    public void setCreativeClickViewList(List<View> list) {
        creativeClickViewList = list;
    }
}
