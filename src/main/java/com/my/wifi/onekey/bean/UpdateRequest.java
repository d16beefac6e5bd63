/*
 * Bundles three strings: app source, channel name and config key, each null until its setter runs.
 * No setter checks its argument, so empty or null values pass through as given.
 */
package com.my.wifi.onekey.bean;

public final class UpdateRequest {
    private String appSource;
    private String channelName;
    private String configKey;

    public final String getAppSource() {
        return this.appSource;
    }

    public final void setAppSource(String appSource) {
        this.appSource = appSource;
    }

    public final String getChannelName() {
        return this.channelName;
    }

    public final void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public final String getConfigKey() {
        return this.configKey;
    }

    public final void setConfigKey(String configKey) {
        this.configKey = configKey;
    }
}
