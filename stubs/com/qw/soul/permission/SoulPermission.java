package com.qw.soul.permission;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.util.ArrayList;
import java.util.List;

import android.content.pm.PackageManager;

/**
 * Stand-in for SoulPermission (not served by Maven Central). It shows no system prompt: it checks
 * the permissions against the app's grants and answers at once, all granted -> onAllPermissionOk,
 * otherwise onPermissionDenied with the missing ones.
 */
public final class SoulPermission {

    private static final SoulPermission INSTANCE = new SoulPermission();

    public static SoulPermission getInstance() {
        return INSTANCE;
    }

    public void checkAndRequestPermissions(Permissions permissions, CheckRequestPermissionsListener listener) {
        List<Permission> granted = new ArrayList<>();
        List<Permission> refused = new ArrayList<>();
        for (String name : permissions.getPermissionsString()) {
            boolean ok = ContextCompat.checkSelfPermission(Utils.getApp(), name) == PackageManager.PERMISSION_GRANTED;
            (ok ? granted : refused).add(new Permission(name, ok));
        }
        if (refused.isEmpty()) {
            listener.onAllPermissionOk(granted.toArray(new Permission[0]));
        } else {
            listener.onPermissionDenied(refused.toArray(new Permission[0]));
        }
    }
}
