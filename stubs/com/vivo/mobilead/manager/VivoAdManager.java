package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * Stand-in for the Vivo ad SDK's manager (com.vivo.mobilead.manager.VivoAdManager; a vendor AAR
 * no registry serves). Nothing is contacted: init keeps the config and answers at once, success
 * for a media id, failure for a blank one.
 */
public final class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    public VAdConfig config;

    private VivoAdManager() {
    }

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * application is ignored here, though the Vivo SDK needs it to start.
     */
    public void init(Application application, VAdConfig config, VInitCallback callback) {
        if (config.mediaId == null || config.mediaId.isEmpty()) {
            callback.failed(new VivoAdError(402111, "media id is empty"));
            return;
        }
        this.config = config;
        callback.suceess();
    }
}
