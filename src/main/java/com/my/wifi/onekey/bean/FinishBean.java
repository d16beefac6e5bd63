/*
 * List item for a multi-type list adapter. getItemType, which MultiItemEntity requires, returns
 * the type fixed at construction, and itemId is an optional nullable Integer.
 */
package com.my.wifi.onekey.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class FinishBean implements MultiItemEntity {
    private final int itemType;
    private Integer itemId;

    public FinishBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    public final Integer getItemId() {
        return this.itemId;
    }

    public final void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    @Override
    public String toString() {
        // With itemId 5 and type 2 this gives "5==2"; with no itemId set it gives "null==2".
        return itemId + "==" + getItemType();
    }
}
