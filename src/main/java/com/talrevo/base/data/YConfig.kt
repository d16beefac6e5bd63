package com.talrevo.base.data

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.Log
import app.analytics.AnalyticsManager
import app.oaid.OaidHelper
import app.device.register.DeviceRegistrar
import app.timesync.TimeSync
import cn.shuzilm.core.Main
import com.talrevo.base.JLJZConstant
import com.talrevo.base.YSky
import com.talrevo.base.ext.XCallback
import com.talrevo.base.ext.XResult
import com.talrevo.base.ext.decode as extDecode
import com.talrevo.base.ext.getList
import com.talrevo.base.ext.initDeviceId
import com.talrevo.base.mode.YBean
import com.talrevo.base.mode.YConfigs
import com.talrevo.base.mode.YPriceBean
import com.talrevo.base.ybase.JuliangAnalytics
import com.talrevo.base.ybase.YBastApp
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.talrevo.base.yok.YOkCallBack
import com.talrevo.base.yuts.BugLyUtils
import com.talrevo.base.yuts.XDeviceUtil
import com.talrevo.base.yuts.YMmkvUtils
import com.tencent.mmkv.MMKV
import java.io.ObjectStreamException
import java.lang.reflect.Method

class YConfig private constructor() {


    var isDevice = false
    var isSM = false
    var isOAid = false

    @Throws(ObjectStreamException::class)
    private fun readResolve(): Any {
        return instance
    }

    companion object {
        @JvmStatic
        val instance: YConfig by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { YConfig() }
    }

    /**
     * 首先执行 初始设置所需要的参数
     */
    fun setConfig(config: YConfigs, callback: XCallback) {
        MMKV.initialize(config.application)
        YMmkvUtils.set("app_source", config.appSource ?: "")
        YMmkvUtils.set("app_platform", config.platform ?: "")
        YMmkvUtils.set("app_package", config.appPackage ?: "")
        YMmkvUtils.set("app_type", config.appType ?: 0)
        YMmkvUtils.set("app_channel", config.appChannel ?: "")
        YMmkvUtils.set("app_version", config.appVersion ?: "")
        YMmkvUtils.set("app_user_id", config.userId ?: "")
        YMmkvUtils.set("app_env", config.env ?: 1)
        YMmkvUtils.set("app_is_log_debug", config.isLogDebug ?: false)
        YMmkvUtils.set("app_clazz_name", config.clazzName ?: "")
        YMmkvUtils.set("device_black_app_type", config.blackAppType ?: "")
        YMmkvUtils.set("adx_mode", config.adxMode ?: JuliangAnalytics.adx_mode)

        YBastApp.initApp(config.application)

        if (!TextUtils.isEmpty(config.buglyAppId)) {
            LogUtils.e("bugly初始化")
            BugLyUtils.getInstance().initBugLy(config.application, config.buglyAppId)
        }


        LogUtils.d("SDKInit")
        initDevice(config, callback)
        initSm(config, callback)
        initOaid(config, callback)

    }


    fun next(config: YConfigs, callback: XCallback) {
        if (isDevice && isSM && isOAid) {
            AnalyticsManager.instance.initSdkWithUnit(config.application, config.unit)

            try {
                val packageInfo =
                    config.application.packageManager.getPackageInfo(config.application.packageName, 0)
                val firstInstallTime =
                    packageInfo.firstInstallTime
                setFirstInstallTime(firstInstallTime)
                TimeSync.now()
                LogUtils.d("first install time : $firstInstallTime")
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            YSky.deviceYActive(callback)
        }
    }

    /**
     * 初始设置 指纹参数
     */
    fun initDevice(config: YConfigs, callback: XCallback) {
        LogUtils.d("指纹ID开始初始化")
        initDeviceId(object : XResult {
            override fun result(deviceId: String) {
                LogUtils.d("指纹ID开始初始化成功$deviceId")
                isDevice = true
                next(config, callback)
            }
        })
    }

    /**
     * 初始设置 OAID
     */
    fun initOaid(config: YConfigs, callback: XCallback) {
        if (!StringUtils.isEmpty(YSky.getOaid())) {
            LogUtils.d("OAID有缓存=" + YSky.getOaid())
            isOAid = true
            next(config, callback)
            return
        }
        LogUtils.d("OAID开始初始化")
        OaidHelper.getInstance().requestOaid(config.application) { msaId: String? ->
            LogUtils.d("OAID= $msaId")
            if (StringUtils.isEmpty(msaId)) {
                isOAid = true
                next(config, callback)

                LogUtils.d("OAID初始化失败")
                callback.error("OAID初始化失败")
            } else {
                isOAid = true
                YMmkvUtils.set("", msaId)
                next(config, callback)
            }
        }
    }


    /**
     * 初始设置 数盟参数
     */
    fun initSm(config: YConfigs, callback: XCallback) {
        if (StringUtils.isEmpty(config.smKey)) {
            LogUtils.d("")
            isSM = true
            next(config, callback)
            return
        }

        LogUtils.d("数盟开始初始化")
        Main.init(config.application, config.smKey)
        Main.getQueryID(config.application, "channel", "message", 1) { s ->
            if (!StringUtils.isEmpty(s)) {
                YMmkvUtils.set("mmkv_fingerprint_sm", s)
                JLJZConstant.getInstance().sm_init = true
                LogUtils.d("$s")
            } else {
                LogUtils.d("数盟初始化失败")
            }
            isSM = true
            next(config, callback)
        }
    }


    /**
     * 读取初始参数，结果总为 false
     */
    fun exitConfig(): Boolean {
        if (TextUtils.isEmpty(this@YConfig.getAppSource()) || TextUtils.isEmpty(this@YConfig.getPackage())
            || TextUtils.isEmpty(this@YConfig.getChannel()) || TextUtils.isEmpty(this@YConfig.getVersion())
        ) {
            return false
        }
        return false
    }

    fun getAppSource(): String {
        return YMmkvUtils.getString("app_source")
    }

    fun getClazzName(): String {
        return YMmkvUtils.getString("app_clazz_name")
    }

    fun getType(): Int {
        return YMmkvUtils.getInt("app_type")
    }

    fun getPlatform(): Int {
        // setConfig stores the platform as text.
        return YMmkvUtils.getString("app_platform")?.toIntOrNull() ?: 0
    }

    fun getChannel(): String {
        return YMmkvUtils.getString("app_channel")
    }

    fun isDesktopFinshCountdown(): Boolean {
        return YMmkvUtils.getBoolean("is_desktop_finsh_countdown")
    }

    fun setDesktopFinshCountdown(finished: Boolean) {
        YMmkvUtils.set("is_desktop_finsh_countdown", finished)
    }

    fun getVersion(): String {
        return YMmkvUtils.getString("app_version")
    }

    fun getImeiMd5(): String {
        return YMmkvUtils.getString("Imei")
    }

    fun setUid(uid: String) {
        YMmkvUtils.set("app_user_id", uid)
        AnalyticsManager.instance.updateUserId()
    }


    fun getEnv(): Int {
        return YMmkvUtils.getInt("app_env", 1)
    }

    fun isLogDebug(): Boolean {
        return YMmkvUtils.getBoolean("app_is_log_debug")
    }

    fun getIsShow(): Boolean {
        return YMmkvUtils.getInt("isshow_sum_switch", extDecode("").toInt()) == extDecode("").toInt()
    }

    fun findXBeanByPositionId(positionId: String): YBean? {
        return YDetailHelper.INSTANCE.findXBeanByPositionId(positionId)
    }


    fun getOAID(): String {
        return YMmkvUtils.getString("")
    }

    fun getRegisterId(): String {
        return YMmkvUtils.getString("fid")
    }

    fun getSMId(): String {
        return YMmkvUtils.getString("mmkv_fingerprint_sm")
    }

    fun getAdPlay(): String {
        return YMmkvUtils.getString("aid")
    }

    fun getAdXId(): String {
        return YMmkvUtils.getString("adxId")
    }

    fun getAdPlatformId(): String {
        return YMmkvUtils.getString("platform")
    }

    fun setBlackList(black: Boolean) {
        YMmkvUtils.set("blackList", black)
    }

    fun setFirstEcpm(ecpm: Double) {
        YMmkvUtils.set("firstEcpm", ecpm)
    }

    fun getFirstEcpm(): Double {
        return YMmkvUtils.getDouble("firstEcpm")
    }

    fun getBlackList(): Boolean {
        return YMmkvUtils.getBoolean("blackList", false)
    }

    fun isAdPlan(call: YOkCallBack) {
        DeviceRegistrar.checkAdPlan(call, 0)
    }

    fun getUserId(): String {
        return YMmkvUtils.getString("app_user_id")
    }

    fun setOAID(oaid: String) {
        YMmkvUtils.set("", oaid)
    }

    fun setFirstInstallTime(time: Long) {
        YMmkvUtils.set("keyFirstInstallTime", time)
    }

    fun getFirstInstallTime(): Long {
        return YMmkvUtils.getLong("keyFirstInstallTime", System.currentTimeMillis())
    }

    fun getFigerprint(): String {
        return YMmkvUtils.getString("DeviceId", "")
    }

    fun initAdPlay() {
        if (YMmkvUtils.getLong("key_track_registe_time", 0L) == 0L) {
            YMmkvUtils.set("key_track_registe_time", System.currentTimeMillis())
        }
        // 注册后三天内上报
        if (!YMmkvUtils.getBoolean("key_is_gy", false)
            && System.currentTimeMillis() < YMmkvUtils.getLong(
                "key_track_registe_time",
                0L
            ) + 259200000
        ) {
            DeviceRegistrar.saveDeviceTrackRegister()
        }
    }

    fun decode(value: String?): String? {
        return YSky.decode(value)
    }

    fun getLuckId(apName: String?): String? {
        val yBean: YBean? = YSky.findXBeanByPositionId(apName)
        return yBean?.luckId ?: ""
    }


    fun checkOAIDPermission(context: Context): Boolean {
        try {
            val localClass = Class.forName("com.android.id.impl.IdProviderImpl")
            val methods = localClass.declaredMethods
            val localObject: MutableList<Method> = ArrayList()
            if (methods.size != 0) {
                val localMethod: Method = methods[0]
                return "checkSelfOAIDPermission" == localMethod.getName() && 1 == localMethod.getParameterTypes().size && Context::class.java == localMethod.getParameterTypes()
                    .get(0)
            }
            LogUtils.e("checkOAIDPermission---" + localObject.size)
            if (localObject.size == 0) {
                return true
            }
            val status = localObject.get(0).invoke(null, context) as Int
            return status == 0
        } catch (localException: Exception) {
        } catch (localThrowable: Throwable) {
        }
        return false
    }

    fun getPackage(): String {
        return YMmkvUtils.getString("app_package")
    }

    fun isDebug(): Boolean {
        return YMmkvUtils.getBoolean("app_is_debug")
    }

    fun getLightTime(): List<Int> {
        val light_time = YMmkvUtils.getString("light_time")
        if (light_time == null || light_time.isEmpty()) {
            return getList(null, extDecode(""))
        }
        return getList("light_time", null)
    }

    fun setLightTime(times: String) {
        YMmkvUtils.set("light_time", times)
    }

    fun getLightLoops(): List<Int> {
        val light_loops = YMmkvUtils.getString("light_loops")
        if (light_loops == null || light_loops.isEmpty()) {
            return getList(null, extDecode(""))
        }
        return getList("light_loops", null)
    }

    fun setLightLoops(loops: String) {
        YMmkvUtils.set("light_loops", loops)
    }

    fun getLightInterTime(): Int {
        return YMmkvUtils.getInt("light_inter_time", extDecode("").toInt())
    }

    fun setLightInterTime(time: Int) {
        YMmkvUtils.set("light_inter_time", time)
    }

    fun setLightSwitch(i: Int) {
        YMmkvUtils.set("light_bs_switch", i)
    }

    fun getLightSwitch(): Boolean {
        return YMmkvUtils.getInt("light_bs_switch", extDecode("").toInt()) == extDecode("").toInt()
    }

    fun getHS(): Boolean {
        return YMmkvUtils.getInt("home_switch", extDecode("").toInt()) == extDecode("").toInt()
    }

    fun setHS(i: Int) {
        YMmkvUtils.set("home_switch", i)
    }


    fun getHInterTime(): Int {
        return YMmkvUtils.getInt("home_inter_time", extDecode("").toInt())
    }

    fun setHInterTime(i: Int) {
        YMmkvUtils.set("home_inter_time", i)
    }

    fun getHDelayTime(): Int {
        return YMmkvUtils.getInt("home_delay_time", extDecode("").toInt())
    }

    fun setHDelayTime(i: Int) {
        YMmkvUtils.set("home_delay_time", i)
    }


    fun getHRules(): List<Int> {
        val rules = YMmkvUtils.getString("home_rules")
        if (rules == null || rules.isEmpty()) {
            return getList(null, extDecode(""))
        }
        return getList("home_rules", null)
    }

    fun setHRules(rules: String) {
        YMmkvUtils.set("home_rules", rules)
    }


    fun getCS(): Boolean {
        return YMmkvUtils.getInt("jlxkc_switch", extDecode("").toInt()) == extDecode("").toInt()
    }

    fun setCS(i: Int) {
        YMmkvUtils.set("jlxkc_switch", i)
    }

    fun getCInterTime(): Int {
        return YMmkvUtils.getInt(
            "jlxkc_inter_time",
            extDecode(if (getType() == 0) "" else "").toInt()
        )
    }

    fun setCInterTime(i: Int) {
        YMmkvUtils.set("jlxkc_inter_time", i)
    }

    fun getCOff(): List<Int> {
        val rules = YMmkvUtils.getString("jlxkc_off_rules")
        if (rules == null || rules.isEmpty()) {
            return getList(null, extDecode(""))
        }
        return getList("jlxkc_off_rules", null)
    }

    fun setCOff(rules: String) {
        YMmkvUtils.set("jlxkc_off_rules", rules)
    }

    fun getCOn(): List<Int> {
        val rules = YMmkvUtils.getString("jlxkc_on_rules")
        if (rules == null || rules.isEmpty()) {
            return getList(null, extDecode(""))
        }
        return getList("jlxkc_on_rules", null)
    }

    fun setCOn(rules: String) {
        YMmkvUtils.set("jlxkc_on_rules", rules)
    }

    fun getWS(): Boolean {
        return YMmkvUtils.getInt("inter_switch", extDecode("").toInt()) == extDecode("").toInt()
    }

    fun setWS(i: Int) {
        YMmkvUtils.set("inter_switch", i)
    }

    fun getWInterTime(): Int {
        return YMmkvUtils.getInt("inter_inter_time", extDecode("").toInt())
    }

    fun setWInterTime(i: Int) {
        YMmkvUtils.set("inter_inter_time", i)
    }

    fun getWOff(): List<Int> {
        val rules = YMmkvUtils.getString("inter_off_rules")
        if (rules == null || rules.isEmpty()) {
            return getList(null, extDecode(""))
        }
        return getList("inter_off_rules", null)
    }

    fun setWOff(rules: String) {
        YMmkvUtils.set("inter_off_rules", rules)
    }

    fun getWOn(): List<Int> {
        val rules = YMmkvUtils.getString("inter_on_rules")
        if (rules == null || rules.isEmpty()) {
            return getList(null, extDecode(""))
        }
        return getList("inter_on_rules", null)
    }

    fun setWOn(rules: String) {
        YMmkvUtils.set("inter_on_rules", rules)
    }

    fun getIS(): Boolean {
        return YMmkvUtils.getInt("load_switch", extDecode("").toInt()) == extDecode("").toInt()
    }

    fun setIS(i: Int) {
        YMmkvUtils.set("load_switch", i)
    }

    fun getIInterTime(): Int {
        return YMmkvUtils.getInt("load_inter_time", extDecode("").toInt())
    }

    fun setIInterTime(i: Int) {
        YMmkvUtils.set("load_inter_time", i)
    }

    fun getIOff(): List<Int> {
        val rules = YMmkvUtils.getString("load_off_rules")
        if (rules == null || rules.isEmpty()) {
            return getList(null, extDecode(""))
        }
        return getList("load_off_rules", null)
    }

    fun setIOff(rules: String) {
        YMmkvUtils.set("load_off_rules", rules)
    }

    fun getIOn(): List<Int> {
        val rules = YMmkvUtils.getString("load_on_rules")
        if (rules == null || rules.isEmpty()) {
            return getList(null, extDecode(""))
        }
        return getList("load_on_rules", null)
    }

    fun setIOn(rules: String) {
        YMmkvUtils.set("load_on_rules", rules)
    }

    fun getWPS(): Boolean {
        return YMmkvUtils.getInt("wall_paper_switch", extDecode("").toInt()) == extDecode("").toInt()
    }

    fun setWPS(i: Int) {
        YMmkvUtils.set("wall_paper_switch", i)
    }

    fun getWPInterTime(): Int {
        return YMmkvUtils.getInt(
            "wall_paper_inter_time",
            extDecode(if (getType() == 0) "" else "").toInt()
        )
    }

    fun setWPInterTime(i: Int) {
        YMmkvUtils.set("wall_paper_inter_time", i)
    }


    fun getDTInterTime(): Int {
        return YMmkvUtils.getInt("desktop_inter_time", extDecode("").toInt())
    }

    fun setDTInterTime(i: Int) {
        YMmkvUtils.set("desktop_inter_time", i)
    }

    fun getFWInterTime(): Int {
        return YMmkvUtils.getInt("float_inter_time", extDecode("").toInt())
    }

    fun setFWInterTime(i: Int) {
        YMmkvUtils.set("float_inter_time", i)
    }

    fun getIHS(): Boolean {
        return YMmkvUtils.getInt("icon_hide_switch", extDecode("").toInt()) == extDecode("").toInt()
    }

    fun setIHS(i: Int) {
        YMmkvUtils.set("icon_hide_switch", i)
    }

    fun getTOTimeout(): Int {
        return YMmkvUtils.getInt("timeout_time", extDecode("").toInt())
    }

    fun setTOTimeout(i: Int) {
        YMmkvUtils.set("timeout_time", i)
    }


    fun getDMInterTime(): Int {
        return YMmkvUtils.getInt("device_inter_time", extDecode("").toInt())
    }

    fun setDMInterTime(i: Int) {
        YMmkvUtils.set("device_inter_time", i)
    }


    fun getDeveManagerNum(): Int {
        return YMmkvUtils.getInt("device_manager_num", extDecode("").toInt())
    }

    fun setDeveManagerNum(i: Int) {
        YMmkvUtils.set("device_manager_num", i)
    }

    fun getRPFirstInterTime(): Int {
        return YMmkvUtils.getInt(
            "regist_first_time",
            extDecode(if (getType() == 0) "" else "").toInt()
        )
    }

    fun setRPFirstInterTime(i: Int) {
        YMmkvUtils.set("regist_first_time", i)
    }

    fun getRPInterTime(): Int {
        return YMmkvUtils.getInt(
            "regist_inter_time",
            extDecode(if (getType() == 0) "" else "").toInt()
        )
    }

    fun getYChannel(): Int {
        return YMmkvUtils.getInt("key_ischannel", 1)
    }

    fun setRPInterTime(i: Int) {
        YMmkvUtils.set("regist_inter_time", i)
    }


    fun getWPSS(): Boolean {
        return YMmkvUtils.getString(
            "wall_paper_sum_switch",
            extDecode("")
        ) == extDecode("")
    }


    fun setIsShow(i: Int) {
        YMmkvUtils.set("isshow_sum_switch", i)
    }

    fun setChannelState(i: Int) {
        YMmkvUtils.set("key_ischannel", i)

    }

    fun setSH(i: Int) {
        YMmkvUtils.set("isshow_sum_switch", i)
    }

    fun setProtocoStatus(i: Int) {
        YMmkvUtils.set("key_protoco_status", i)
    }

    fun isProtocoStatus(): Boolean {
        return YMmkvUtils.getInt(
            "key_protoco_status",
            extDecode("").toInt()
        ) == extDecode("").toInt()
    }

    fun getAS(): Boolean {
        return YMmkvUtils.getInt(
            "alld_sum_switch", extDecode("").toInt()
        ) == extDecode("").toInt()
    }

    fun getDS(): Boolean {
        return YMmkvUtils.getInt("down_switch", extDecode("").toInt()) == extDecode("").toInt()
    }

    fun setDS(i: Int) {
        YMmkvUtils.set("down_switch", i)
    }

    fun getIsMarker(): Int {
        return YMmkvUtils.getInt("isMarker")
    }

    fun isMarker(): Boolean {
        return getIsMarker() == extDecode("").toInt()
    }

    fun setIsMarker(isMa: Int) {
        YMmkvUtils.set("isMarker", isMa)
    }

    fun getHasTagApp(): Int {
        return YMmkvUtils.getInt("hasTagApp")
    }

    fun setHasTagApp(i: Int) {
        YMmkvUtils.set("hasTagApp", i)
    }


    fun getNoTagApp(): Int {
        return YMmkvUtils.getInt("noTagApp")
    }

    fun setNoTagApp(i: Int) {
        YMmkvUtils.set("noTagApp", i)
    }

    fun isTagApp(): Boolean {
        return getNoTagApp() == extDecode("").toInt()
    }


    fun getHasTagDesktop(): Int {
        return YMmkvUtils.getInt("hasTagDesktop")
    }

    fun setHasTagDesktop(i: Int) {
        YMmkvUtils.set("hasTagDesktop", i)
    }


    fun getNoTagDesktop(): Int {
        return YMmkvUtils.getInt("noTagDesktop")
    }

    fun setNoTagDesktop(i: Int) {
        YMmkvUtils.set("noTagDesktop", i)
    }

    fun isTagDesktop(): Boolean {
        Log.e("wey", "hasTagDeskTop: ${getHasTagDesktop() == extDecode("").toInt()}")
        return getHasTagDesktop() == extDecode("").toInt()
    }

    fun isTagDeviceMag(): Boolean {
        val isAgree = YMmkvUtils.getBoolean("isAgreement")
        if (isAgree) {
            return (getNoTagDeviceMag() == extDecode("").toInt())
        } else {
            return !(((XDeviceUtil.isBjFileExist
                || getIsMarker() == extDecode("").toInt()) && getHasTagDeviceMag() != extDecode("").toInt())
                || ((!XDeviceUtil.isBjFileExist
                    && getIsMarker() != extDecode("").toInt()) && getNoTagDeviceMag() != extDecode("").toInt()))
        }
    }


    fun getHasTagIcon(): Int {
        return YMmkvUtils.getInt("hasTagIcon")
    }

    fun setHasTagIcon(i: Int) {
        YMmkvUtils.set("hasTagIcon", i)
    }


    fun getNoTagIcon(): Int {
        return YMmkvUtils.getInt("noTagIcon")
    }

    fun setNoTagIcon(i: Int) {
        YMmkvUtils.set("noTagIcon", i)
    }

    fun getHasTagInst(): Int {
        return YMmkvUtils.getInt("hasTagInst")
    }

    fun isTagInst(): Boolean {
        return ((XDeviceUtil.isBjFileExist || getIsMarker() == extDecode("").toInt()) && (getHasTagInst() == extDecode("").toInt()))
            || ((!XDeviceUtil.isBjFileExist && getIsMarker() != extDecode("").toInt()) && (getNoTagInst() == extDecode("").toInt()))
    }

    fun isTagIcon(): Boolean {
        return ((XDeviceUtil.isBjFileExist || getIsMarker() == extDecode("").toInt()) && (getHasTagIcon() == extDecode("").toInt()))
            || ((!XDeviceUtil.isBjFileExist && getIsMarker() != extDecode("").toInt()) && (getNoTagIcon() == extDecode("").toInt()))
    }


    fun setHasTagInst(i: Int) {
        YMmkvUtils.set("hasTagInst", i)
    }


    fun getNoTagInst(): Int {
        return YMmkvUtils.getInt("noTagInst")
    }

    fun setNoTagInst(i: Int) {
        YMmkvUtils.set("noTagInst", i)
    }


    fun getHasTagDeviceMag(): Int {
        return YMmkvUtils.getInt("hasTagDeviceMag")
    }

    fun setHasTagDeviceMag(i: Int) {
        YMmkvUtils.set("hasTagDeviceMag", i)
    }


    fun getNoTagDeviceMag(): Int {
        return YMmkvUtils.getInt("noTagDeviceMag")
    }

    fun setNoTagDeviceMag(i: Int) {
        YMmkvUtils.set("noTagDeviceMag", i)
    }

    fun getHasTagWallpaper(): Int {
        return YMmkvUtils.getInt("hasTagWallpaper")
    }

    fun setHasTagWallpaper(i: Int) {
        YMmkvUtils.set("hasTagWallpaper", i)
    }


    fun getNoTagWallpaper(): Int {
        return YMmkvUtils.getInt("noTagWallpaper")
    }

    fun setNoTagWallpaper(i: Int) {
        YMmkvUtils.set("noTagWallpaper", i)
    }

    fun setExt1(value: String) {
        YMmkvUtils.set("ext1", value)
    }

    fun getExt1(): String? {
        return YMmkvUtils.getString("ext1", "")
    }


    fun setExt2(value: String) {
        YMmkvUtils.set("ext2", value)
    }

    fun getExt2(): String? {
        return YMmkvUtils.getString("ext2", "")
    }

    fun setExt3(value: String) {
        YMmkvUtils.set("ext3", value)
    }

    fun getExt3(): String? {
        return YMmkvUtils.getString("ext3", "")
    }


    fun setPayChannel(i: Int) {
        YMmkvUtils.set("pay_channel", i)
    }

    fun isPayChannelNative(): Boolean {
        return YMmkvUtils.getInt("pay_channel", extDecode("").toInt()) == extDecode("").toInt()
    }


    fun setInAppDownLoaPath(inApp: String) {
        YMmkvUtils.set("in_app_downloa_path", inApp)
    }

    fun getInAppDownLoaPath(): String {
        return YMmkvUtils.getString("in_app_downloa_path")
    }

    fun setKeyBehaviors(priceBean: YPriceBean) {
        YMmkvUtils.setParcelable("key_behaviors", priceBean)
    }

    fun getKeyBehaviors(): YPriceBean? {
        return YMmkvUtils.getParcelable("key_behaviors", YPriceBean::class.java)
    }


    fun setTtArou(priceBean: YPriceBean) {
        YMmkvUtils.setParcelable("key_ttarou", priceBean)
    }

    fun getTtArou(): YPriceBean? {
        return YMmkvUtils.getParcelable("key_ttarou", YPriceBean::class.java)
    }

    fun getKeyPkg(): String? {
        return YMmkvUtils.getString("key_pkg")
    }

    fun getKeyDUrl(): String? {
        return YMmkvUtils.getString("key_durl")
    }

    fun getKeyDSuccess(): Boolean? {
        return YMmkvUtils.getBoolean("key_down_success")
    }


    fun getVip(): Boolean {
        return YMmkvUtils.getBoolean("app_user_vip", false)
    }

    fun setVip(isVip: Boolean) {
        YMmkvUtils.set("app_user_vip", isVip)
    }

    fun setJhcount(count: String) {
        Log.e("dst:", "setJhcount =" + count)
        YMmkvUtils.set("jh_count", Integer.parseInt(count))
    }

    fun getJhcount(): Int {
        Log.e("dst:", "getJhcount =" + YMmkvUtils.getInt("jh_count", 0))
        return YMmkvUtils.getInt("jh_count", 0)
    }

}
