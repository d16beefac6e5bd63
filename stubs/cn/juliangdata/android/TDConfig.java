package cn.juliangdata.android;

import android.content.Context;

/**
 * Stand-in for the analytics SDK's config (cn.juliangdata.android, a white-labelled ThinkingData
 * SDK that no registry serves). Holds the app id and the receiver URL; sends nothing.
 */
public final class TDConfig {
    public final Context context;
    public final String appId;
    public final String serverUrl;

    private TDConfig(Context context, String appId, String serverUrl) {
        this.context = context;
        this.appId = appId;
        this.serverUrl = serverUrl;
    }

    public static TDConfig getInstance(Context context, String appId, String serverUrl) {
        return new TDConfig(context, appId, serverUrl);
    }
}
