package com.vivo.mobilead.manager;

import com.vivo.mobilead.unified.base.VivoAdError;

/** Stand-in for the Vivo ad SDK's init callback (an interface in the SDK; "suceess" is its own spelling). */
public interface VInitCallback {
    void suceess();

    void failed(VivoAdError error);
}
