/*
 * Wraps a list of ASceneConfigVO entries. The list is null until set, and it is stored and
 * returned as the same reference.
 */
package com.my.wifi.onekey.bean;

import java.util.List;

public final class ASceneConfig {
    private List<ASceneConfigVO> adSceneConfigVOList;

    public final List<ASceneConfigVO> getAdSceneConfigVOList() {
        return adSceneConfigVOList;
    }

    public final void setAdSceneConfigVOList(List<ASceneConfigVO> adSceneConfigVOList) {
        this.adSceneConfigVOList = adSceneConfigVOList;
    }
}
