package com.qw.soul.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for SoulPermission (not served by Maven Central). Permissions already granted are
 * answered at once; otherwise it asks the platform through a headless fragment on the top
 * activity, as SoulPermission does, and answers by the outcome: all granted -> onAllPermissionOk,
 * otherwise onPermissionDenied with the refused ones.
 */
public final class SoulPermission {

    private static final SoulPermission INSTANCE = new SoulPermission();

    public static SoulPermission getInstance() {
        return INSTANCE;
    }

    public void checkAndRequestPermissions(Permissions permissions, CheckRequestPermissionsListener listener) {
        String[] names = permissions.getPermissionsString();
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            results[i] = ContextCompat.checkSelfPermission(Utils.getApp(), names[i]);
        }
        if (answer(names, results, listener, false)) {
            return;
        }
        Activity top = ActivityUtils.getTopActivity();
        if (top instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            fragment.listener = listener;
            fragment.names = names;
            ((FragmentActivity) top).getSupportFragmentManager().beginTransaction().add(fragment, "soul_permission").commitNow();
            fragment.requestPermissions(names, 1);
        } else {
            // With no FragmentActivity on top, every unresolved permission is refused without a
            // prompt; SoulPermission asks through a plain platform fragment there.
            answer(names, results, listener, true);
        }
    }

    /** Answers when all are granted, or when {@code always}; returns whether it answered. */
    static boolean answer(String[] names, int[] results, CheckRequestPermissionsListener listener, boolean always) {
        List<Permission> granted = new ArrayList<>();
        List<Permission> refused = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            boolean ok = i < results.length && results[i] == PackageManager.PERMISSION_GRANTED;
            (ok ? granted : refused).add(new Permission(names[i], ok));
        }
        if (refused.isEmpty()) {
            listener.onAllPermissionOk(granted.toArray(new Permission[0]));
        } else if (always) {
            listener.onPermissionDenied(refused.toArray(new Permission[0]));
        } else {
            return false;
        }
        return true;
    }

    /** Headless fragment that receives the platform's answer. */
    public static class RequestFragment extends Fragment {
        CheckRequestPermissionsListener listener;
        String[] names;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // an empty answer (a request already running, or cancelled) refuses
            if (listener != null) {
                answer(names, grantResults, listener, true);
            }
        }
    }
}
