package com.qw.soul.permission.bean;

/**
 * Stand-in for SoulPermission's Permission: a permission name and whether it is granted.
 */
public final class Permission {
    public final String permissionName;
    /**
     * A boolean here; SoulPermission keeps the int grantResult.
     */
    public final boolean granted;

    public Permission(String permissionName, boolean granted) {
        this.permissionName = permissionName;
        this.granted = granted;
    }
}
