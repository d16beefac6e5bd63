/*
 * A process-wide settings singleton backed by three kinds of storage: plain fields that live only
 * in memory, SPUtils.getInstance() keys for the show flags, and MmkvUtil keys for switches and
 * intervals. Only the stored values survive a restart. Each stored getter reads its key with a
 * default, so an unset key reads as that default. The setters do no checks, so any value,
 * negatives included, is stored as given.
 */
package com.my.wifi.onekey.BA;

import com.my.wifi.onekey.bean.ABean;
import com.my.wifi.onekey.util.MmkvUtil;

import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings holder for the whole process. Getters backed by MmkvUtil or SPUtils.getInstance() read a stored key
 * with the shown default on every call.
 */
public class AppSettings {
    /**
     * volatile is required for the double-checked lock in getInstance, so no thread sees a
     * reference to a partly built instance.
     */
    private static volatile AppSettings instance;
    public static final int TYPE_SPL = 3;
    public static final int TYPE_VID = 2;
    public static final int TYPE_DRAW_INFORMATION_FLOW = 11;
    public static final int TYPE_INFORMATION_FLOW = 4;


    /**
     * Apart from the C group's 2 and 3, every type id across the four groups is distinct, so a G
     * or K id identifies its type by value alone.
     */
    public static final int TYPE_G_SPLASH = 6;
    public static final int TYPE_G_NATIVE = 7;
    public static final int TYPE_G_NATIVE2 = 10;
    public static final int TYPE_G_BANNER = 13;
    public static final int TYPE_G_BANNER2 = 9;
    public static final int TYPE_G_VIDEO = 12;
    public static final int TYPE_G_INTER_VIDEO = 8;
    public static final int TYPE_G_INTER = 17;
    public static final int TYPE_G_CUSTOM_INTER = 21;
    public static final int TYPE_G_CUSTOM_INTER2 = 22;
    public static final int TYPE_G_CUSTOM_BANNER = 29;
    public static final int TYPE_G_CUSTOM_BANNER2 = 30;
    public static final int TYPE_G_CUSTOM_FULL1 = 23;
    public static final int TYPE_G_CUSTOM_FULL2 = 24;
    public static final int TYPE_G_CUSTOM_FULL3 = 27;
    public static final int TYPE_G_CUSTOM_FULL4 = 28;

    /**
     * Ids repeat across groups: TYPE_C_FULL_VIDEO and TYPE_VID are both 2, and TYPE_C_VIDEO and
     * TYPE_SPL are both 3. An id is only unique together with its source.
     */
    public static final int TYPE_C_SPLASH = 0;
    public static final int TYPE_C_BANNER = 1;
    public static final int TYPE_C_FULL_VIDEO = 2;
    public static final int TYPE_C_VIDEO = 3;

    public static final int TYPE_C_INTER = 5;
    public static final int TYPE_C_FULL_INTER = 19;
    public static final int TYPE_C_CUSTOM_FULL = 25;
    public static final int TYPE_C_CUSTOM_INTER = 26;

    public static final int TYPE_K_SPLASH = 31;
    public static final int TYPE_K_BANNER = 33;
    public static final int TYPE_K_FULL_VIDEO = 32;
    public static final int TYPE_K_CUSTOM_FULL1 = 34;
    public static final int TYPE_K_CUSTOM_INTER = 36;
    public static final int TYPE_K_VIDEO = 38;

    /**
     * Source ids run from 0 to 4 and overlap the type ids above, so the two kinds of id cannot be
     * told apart by value.
     */
    public static final int AV_SOURCE_INT_C = 0;
    public static final int AV_SOURCE_INT_G = 1;
    public static final int AV_SOURCE_INT_K = 2;
    public static final int AV_SOURCE_INT_X = 3;
    public static final int AV_SOURCE_INT_B = 4;

    /**
     * These fields are separate from the stored show_a and show_c flags; isShowA and isShowC read
     * storage, not these fields.
     */
    private boolean showA = false;
    private boolean showC = true;

    /**
     * TYPE_BAN has the value 1, the same as TYPE_C_BANNER and AV_SOURCE_INT_G.
     */
    public static final int TYPE_BAN = 1;
    private List<ABean> aList = new ArrayList();

    /**
     * These fields live only in memory. After a process restart they return to these initial
     * values until set again.
     */
    private double tem0 = 35;
    private double tem = 26;
    private int saveTime = 30;
    private double wxSize = 1.1d;
    private double clearSize = 1.2d;
    private double deepSize = 1.4d;
    private int netPer = 20;

    private float testNet = 5f;

    /**
     * code is public and starts as the string "0", so it can be changed directly as well as
     * through setCode.
     */
    public String code = "0";
    /**
     * These five start as null and stay null until their setters run, so their getters can return
     * null.
     */
    private String url, img, title, text, callback;

    /**
     * Public, like code and aFrom, so it can be changed directly as well as through setUninstall.
     */
    public int uninstall = 0x25;

    /**
     * The instance is created on the first call. Once it exists, the outer check skips the lock;
     * the inner check stops two threads that both saw null from each building one.
     */
    public static AppSettings getInstance() {
        if (instance == null){
            synchronized (AppSettings.class) {
                if (instance == null){
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }

    public double getTem0() {
        return tem0;
    }

    public void setTem0(double tem0) {
        this.tem0 = tem0;
    }

    public double getTem() {
        return tem;
    }

    public void setTem(double tem) {
        this.tem = tem;
    }

    public int getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(int saveTime) {
        this.saveTime = saveTime;
    }

    public boolean isShowA() {
        // Key show_a has default false, so this reads false until setShowA stores true.
        return SPUtils.getInstance().getBoolean("show_a",false);
    }

    public void setShowA(boolean showA) {
        // put writes the same show_a key that isShowA reads, so the next read returns the stored
        // value.
        SPUtils.getInstance().put("show_a", showA);
    }

    /**
     * show_a2 is a key separate from show_a and also defaults to false; setShowA2 writes only
     * show_a2.
     */
    public boolean isShowA2() {
        return SPUtils.getInstance().getBoolean("show_a2",false);
    }

    public void setShowA2(boolean showA) {
        SPUtils.getInstance().put("show_a2", showA);
    }

    public boolean isShowC() {
        // Key show_c has default true, so this reads true until setShowC stores false.
        return SPUtils.getInstance().getBoolean("show_c",true);
    }

    public void setShowC(boolean showC) {
        SPUtils.getInstance().put("show_c", showC);
    }


    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public double getWxSize() {
        return wxSize;
    }

    public void setWxSize(double wxSize) {
        this.wxSize = wxSize;
    }

    public double getClearSize() {
        return clearSize;
    }

    public void setClearSize(double clearSize) {
        this.clearSize = clearSize;
    }

    public double getDeepSize() {
        return deepSize;
    }

    public void setDeepSize(double deepSize) {
        this.deepSize = deepSize;
    }

    public int getNetPer() {
        return netPer;
    }

    public void setNetPer(int netPer) {
        this.netPer = netPer;
    }

    public float getTestNet(){
        return testNet;

    }

    public void setTestNet(float testNet){
        this.testNet=testNet;

    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCode() {
        return code;
    }

    /**
     * setCode replaces the public code field; null is accepted and is then returned by getCode.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public long getWallpaperPopIntervalTime() {
        // 86400 is returned while the key was never stored. The desktop icon and float intervals
        // share this default.
        return MmkvUtil.getLong("wallpaperPopIntervalTime", 86400);}

    public void setWallpaperPopIntervalTime(long wallpaperPopIntervalTime) {
        MmkvUtil.setLong("wallpaperPopIntervalTime",wallpaperPopIntervalTime);}

    public long getATimeOut() {
        // Defaults to 6 when the key timeout has never been stored.
        return MmkvUtil.getLong("timeout", 6L);}

    public void setATimeOut(long  aTimeOut) {
        // Writes the key timeout that getATimeOut reads; the A in the method name is not part of
        // the key.
        MmkvUtil.setLong("timeout", aTimeOut);}

    public long getDesktopIocPopIntervalTime() {
        return MmkvUtil.getLong("desktopIocPopIntervalTime", 86400);}

    public void setDesktopIocPopIntervalTime(long  desktopIocPopIntervalTime) {
        // Getter and setter both spell the key desktopIocPopIntervalTime, so a change to the key
        // must be made in both.
        MmkvUtil.setLong("desktopIocPopIntervalTime", desktopIocPopIntervalTime);}

    public long getFloatPopIntervalTime() {
        return MmkvUtil.getLong("floatPopIntervalTime", 86400);}

    public void setFloatPopIntervalTime(long  floatPopIntervalTime) {
        MmkvUtil.setLong("floatPopIntervalTime", floatPopIntervalTime);}

    /**
     * Read-once. It returns the stored value and resets it to -1, so a second call without
     * setAFrom returns -1.
     */
    public int getAFrom() {
        int aF = aFrom;
        aFrom = -1;
        return aF;
    }

    /**
     * Any int can be stored, including -1, which getAFrom then cannot tell apart from its reset
     * value.
     */
    public void setAFrom(int aFrom) {
        this.aFrom = aFrom;
    }

    /**
     * Public, so it can be written directly; a direct read does not reset it the way getAFrom
     * does.
     */
    public int aFrom = -1;

    public int getUninstall() {
        return uninstall;
    }

    public void setUninstall(int uninstall) {
        this.uninstall = uninstall;
    }
    /**
     * These three only write ints through MmkvUtil and return nothing.
     * lockSSwitch is read back by getLSSwitch with default 0.
     */
    public void setHomeA(int isA){MmkvUtil.setInt("home_a",isA); }
    /**
     * iconShow is stored under iconHideSwitch, a key whose name differs from the method's.
     */
    public void setIconShow(int iconShow){MmkvUtil.setInt("iconHideSwitch",iconShow); }
    public void lockSwitch(int lockSSwitch){MmkvUtil.setInt("lockSSwitch",lockSSwitch); }
    /**
     * Reads lockSSwitch, the key that lockSwitch writes, so an unset switch reads 0.
     */
    public int getLSSwitch(){
       return MmkvUtil.getInt("lockSSwitch",0);
    }
    /**
     * Default 1 until setHomeA stores another value.
     */
    public int getHomeA(){return MmkvUtil.getInt("home_a",1);};

    private boolean save = false;

    /**
     * The value is kept only in memory, so getSave gives false after a restart.
     */
    public void setSave(boolean  isSave){
        this.save = isSave;
    };

    /**
     * Returns the flag that setSave last wrote, or false before any call.
     */
    public boolean getSave(){
        return save;
    };

    /**
     * 设置app安装后展示广告时间间隔
     */
    public void setInstallAppPopIntervalTime(long installAppPopIntervalTime) {
        MmkvUtil.setLong("installAppPopIntervalTime",installAppPopIntervalTime);}

    public long getInstallAppPopIntervalTime() {
        // Default 60*60 = 3600, one twenty-fourth of the 86400 used by the other pop intervals.
        return MmkvUtil.getLong("installAppPopIntervalTime", 60*60);}

    /**
     * 设置注册几天后展示广告 默认第一天
     */
    public void setRegistPopIntervalTime(int registPopIntervalTime) {
        // Read back by getRegistPopIntervalTime, which gives 0 when the key was never stored.
        MmkvUtil.setInt("registPopIntervalTime",registPopIntervalTime);}

    public int getRegistPopIntervalTime() {
        return MmkvUtil.getInt("registPopIntervalTime", 0);}

    /**
     * 所有广告的开关 1 打开 0关闭
     */
    public void allSwitch(int swicth) {
        // Writes the allSwitch key that getSwitch reads; the setter's name does not match the
        // getter's.
        MmkvUtil.setInt("allSwitch",swicth);}

    public int getSwitch() {
        // An unset switch reads as 1, so each switch in this group stays on until 0 is stored.
        return MmkvUtil.getInt("allSwitch", 1);}

    /**
     * 充电插入广告开关 1 打开 0关闭
     */
    public void chargingASwitch(int swicth) {
        // This switch and each one below has its own key, so storing 0 in allSwitch leaves their
        // stored values unchanged.
        MmkvUtil.setInt("chargingASwitch",swicth);}

    public int getChargingASwitch() {
        return MmkvUtil.getInt("chargingASwitch", 1);}

    /**
     * WiFi连接成功展示广告开关 1 打开 0关闭
     */
    public void wifiSwitch(int swicth) {
        MmkvUtil.setInt("wifiSwitch",swicth);}

    public int getWifiSwitch() {
        return MmkvUtil.getInt("wifiSwitch", 1);}

    /**
     * 安装卸载开关 1 打开 0关闭
     */
    public void installUninstallSwitch(int swicth) {
        MmkvUtil.setInt("installUninstallSwitch",swicth);}

    public int getInstallUninstallSwitch() {
        return MmkvUtil.getInt("installUninstallSwitch", 1);}

    /**
     * 充电插入广告展示时间间隔
     */
    public void chargingAIntervalTime(long chargingAIntervalTime) {
        MmkvUtil.setLong("chargingAIntervalTime",chargingAIntervalTime);}

    public long getChargingAIntervalTime() {
        // Default 60*60*2 = 7200, twice the install-app default.
        return MmkvUtil.getLong("chargingAIntervalTime", 60*60*2);}


    /**
     * 亮屏广告开关 默认打开
     */
    public void setBrightScreenSwitch(int swicth) {
        MmkvUtil.setInt("BrightScreenSwitch",swicth);}

    public int getBrightScreenSwitch() {
        return MmkvUtil.getInt("BrightScreenSwitch", 1);}

    /**
     * 亮屏广告展示时间间隔
     */
    public void setBrightScreenIntervalTime(long time) {
        MmkvUtil.setLong("BrightScreenIntervalTime",time);}

    public long getBrightScreenIntervalTime() {
        // Default 0, unlike the other intervals here, which all have a nonzero default.
        return MmkvUtil.getLong("BrightScreenIntervalTime", 0);}



    /**
     * 控制壁纸弹窗开关 1 打开 0关闭
     */
    public void wallpaperPopSwitch(int swicth) {
        // wallpaperPopSwitch is a key separate from wallpaperPopIntervalTime, which holds the
        // interval.
        MmkvUtil.setInt("wallpaperPopSwitch",swicth);}

    public int getWallpaperPopSwitch() {
        return MmkvUtil.getInt("wallpaperPopSwitch", 1);}

    public void setPush(boolean isSwitch) {
        // Written with MmkvUtil.set and read by getPush through getBooleanNew, so an unset
        // person_push reads as whatever getBooleanNew returns by default.
        MmkvUtil.set("person_push",isSwitch);}

    public boolean getPush() {
        return MmkvUtil.getBooleanNew("person_push");}


}
