/*
 * A settings object that the host app builds and passes to the SDK start. The application and app
 * source are fixed at construction; the rest are set through setters or left null. The boxed
 * Integer and Boolean fields stay null when never set, so readers must check them before unboxing.
 * This class has no setter for platform, blackAppType, adxMode, appType or unit, so those getters
 * return null unless something outside these methods assigns them.
 */
package com.talrevo.base.mode;

import android.app.Application;

/** What the host app hands to YSky.init: its identity, keys and switches. */
public final class YConfigs {
    /**
     * Final: these are the only two values every instance must have.
     */
    private final Application application;
    private final String appSource;
    private String platform;
    private String appPackage;
    private String appChannel;
    private String appVersion;
    private String userId;
    private String clazzName;
    private String blackAppType;
    private String adxMode;
    private String buglyAppId;
    private String smKey;
    private String tDappKey;
    private String tDappName;
    private String tDPartnerCode;
    /**
     * Boxed, so null means never set; unboxing getAppType to int while it is null throws
     * NullPointerException.
     */
    private Integer appType;
    private Integer env;
    /**
     * The setter takes a primitive boolean, so once this is set it cannot go back to null.
     */
    private Boolean isLogDebug;
    private UnitType unit;

    public YConfigs(Application application, String appSource) {
        this.application = application;
        this.appSource = appSource;
    }

    public Application getApplication() { return application; }
    public String getAppSource() { return appSource; }
    public String getPlatform() { return platform; }
    public String getAppPackage() { return appPackage; }
    public void setAppPackage(String appPackage) { this.appPackage = appPackage; }
    public String getAppChannel() { return appChannel; }
    public void setAppChannel(String appChannel) { this.appChannel = appChannel; }
    public String getAppVersion() { return appVersion; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getClazzName() { return clazzName; }
    public void setClazzName(String clazzName) { this.clazzName = clazzName; }
    public String getBlackAppType() { return blackAppType; }
    public String getAdxMode() { return adxMode; }
    public String getBuglyAppId() { return buglyAppId; }
    public void setBuglyAppId(String buglyAppId) { this.buglyAppId = buglyAppId; }
    public String getSmKey() { return smKey; }
    public void setSmKey(String smKey) { this.smKey = smKey; }
    /**
     * These three have setters but no getters, so nothing in this class reads them back.
     */
    public void setTDappKey(String tDappKey) { this.tDappKey = tDappKey; }
    public void setTDappName(String tDappName) { this.tDappName = tDappName; }
    public void setTDPartnerCode(String tDPartnerCode) { this.tDPartnerCode = tDPartnerCode; }
    public Integer getAppType() { return appType; }
    public Integer getEnv() { return env; }
    /**
     * Takes an int and boxes it, so a set env can never return to null through this setter.
     */
    public void setEnv(int env) { this.env = env; }
    public Boolean getIsLogDebug() { return isLogDebug; }
    public void setLogDebug(boolean logDebug) { this.isLogDebug = logDebug; }
    public UnitType getUnit() { return unit; }
}
