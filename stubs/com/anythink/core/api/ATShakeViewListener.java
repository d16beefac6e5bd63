package com.anythink.core.api;

/** Stand-in for TopOn's shake-view callback (an interface in the SDK). */
public interface ATShakeViewListener {
    void onDismiss();
}
