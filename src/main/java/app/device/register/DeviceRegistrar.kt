/*
 * Registers the device with a backend and loads remote switch data. It also fetches a login token,
 * checks the IP region, uploads ad attribution and forwards tracking events to AnalyticsManager.
 * Shared state lives in YMmkvUtils keys. "fid" and "reg_info" decide whether registerDevice reuses
 * a cached registration, "base_ip_region" caches the region flag, and "key_is_gy", written by
 * saveDeviceTrackRegister, is what checkAdPlan polls. Requests through HostApiClient run on
 * Dispatchers.IO inside coroutines started on Dispatchers.Main, so results reach the callbacks on
 * the main dispatcher. Retries work by a method relaunching itself after a delay; some loops are
 * capped by a counter and others are not.
 */
package app.device.register

import com.google.gson.Gson
import com.talrevo.base.YSky
import com.talrevo.base.data.TokenBean
import com.talrevo.base.data.YConfig
import com.talrevo.base.data.YRequest
import com.talrevo.base.data.makemoneybean.IpRegion
import com.talrevo.base.ext.XCallback
import com.talrevo.base.ext.XResult
import com.talrevo.base.ext.decode
import com.talrevo.base.ext.initDeviceId
import com.talrevo.base.mode.GamePass
import com.talrevo.base.mode.UserCashOut
import com.talrevo.base.mode.YAdInfos
import com.talrevo.base.mode.YConsumption
import com.talrevo.base.mode.YDeviceBlackBean
import com.talrevo.base.mode.YLuckRelevantEntry
import com.talrevo.base.mode.YRejlxkc
import com.talrevo.base.yapi.YApiResult
import com.talrevo.base.ybase.JuliangAnalytics
import com.talrevo.base.ybase.YBastApp
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.StringUtils
import com.talrevo.base.yok.YOkCallBack
import com.talrevo.base.yok.YSwitchCallBack
import com.talrevo.base.yok.YTrackTagCallBack
import com.talrevo.base.yuts.XDeviceUtil
import com.talrevo.base.yuts.YMmkvUtils
import app.analytics.AnalyticsManager
import app.network.HostApiClient
import app.timesync.ConfigLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.json.JSONException
import org.json.JSONObject

/**
 * 设备注册与数据上报
 */
object DeviceRegistrar {

    /**
     * 获取开关数据
     */
    fun fetchSwitchData(executorFlags: Int, callback: YSwitchCallBack) {
        // The request runs only once source, version and channel are non-empty, or once the retry
        // cap in initDeviceIdWithRetry is reached. The values are read again at that moment, so
        // the forced path can send empty fields.
        initDeviceIdWithRetry(0) {
            startAppRequest(
                YConfig.instance.getAppSource(),
                YConfig.instance.getVersion(),
                YConfig.instance.getChannel(),
                "",
                callback
            )
        }
    }

    /**
     * 等待应用来源、版本和渠道就绪后执行，最多重试 50 次
     */
    fun initDeviceIdWithRetry(
        number: Int,
        deviceIdBlock: () -> Unit
    ) {
        // number counts earlier attempts. Starting from 0, checks run at retryCount 1 through 49,
        // 100 ms apart, so the block runs anyway after about 4.9 s even if a value is still empty.
        val retryCount = number + 1
        CoroutineScope(Dispatchers.Main).launch {
            try {
                if (retryCount >= 50) {
                    LogUtils.e("error xOne 缺少参数")
                    deviceIdBlock()
                    return@launch
                }
                val appSource = YConfig.instance.getAppSource()
                val version = YConfig.instance.getVersion()
                val channel = YConfig.instance.getChannel()
                if (!StringUtils.isEmpty(appSource) && !StringUtils.isEmpty(version) && !StringUtils.isEmpty(
                        channel
                    )
                ) {
                    deviceIdBlock()
                } else {
                    delay(100)
                    // Each retry launches a fresh coroutine in a new scope rather than looping, so
                    // the catch below only covers the current attempt.
                    initDeviceIdWithRetry(retryCount, deviceIdBlock)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds the switch request map and hands it to SwitchLoader on the main dispatcher. The
     * device id sent is chosen from stored state, not taken from the deviceId argument.
     */
    fun startAppRequest(
        appSource: String,
        appVersion: String,
        channel: String,
        deviceId: String,
        callback: YSwitchCallBack
    ) {
        val params: MutableMap<String, Any> = HashMap()
        params.put("channel", channel)
        params.put("appSource", appSource)
        // Dots are stripped, so "1.2.3" is sent as "123".
        params.put("appVersion", appVersion.replace(".", ""))
        params.put("os", "0")
        // When a "DeviceId" entry is stored, the fingerprint is sent; otherwise the fixed literal
        // below is sent.
        if (!StringUtils.isEmpty(YMmkvUtils.getString("DeviceId"))) {
            params.put("deviceId", YSky.getFingerprint())
        } else {
            params.put("deviceId", "00000000000000000000000")
        }
        CoroutineScope(Dispatchers.Main).launch {
            SwitchLoader().reqSwitch(callback, params)
        }
    }

    /**
     * 加载默认配置（降级方案）
     */
    fun loadLocalStrategy(callback: YSwitchCallBack?) {
        // The bundled default config is used only when no "position_detail_list" has been stored.
        // If one exists, the callback gets error() and the stored switch data is left as it is.
        if (StringUtils.isEmpty(YMmkvUtils.getString("position_detail_list", ""))) {
            LogUtils.e("启用本地策略")
            val body = ConfigLoader.INSTANCE.loadDefaultConfig()
            // A null from loadDefaultConfig ends in error(). A non-null body is saved through
            // YRequest before success(), so readers see it while the callback runs.
            if (body != null) {
                YRequest.saveSwitchData(body)
                LogUtils.e("本地策略加载成功")
                callback?.success(body)
            } else {
                LogUtils.e("本地策略加载失败")
                callback?.error()
            }
        } else {
            LogUtils.e("启用本地策略=3")
            callback?.error()
        }
    }

    /**
     * Token 获取
     */
    fun getToken(callback: TokenCallback) {
        // Without a register id the method returns without calling any callback method, so a
        // caller waiting on it gets no answer.
        val fidId: CharSequence? = YSky.getRegisterId()
        if (fidId.isNullOrEmpty()) {
            LogUtils.e("无效fid")
            return
        }
        val body: MutableMap<String, Any> = HashMap()
        // The SM id is sent as fingerprint when a "mmkv_fingerprint_sm" entry is stored; otherwise
        // the regular fingerprint is sent.
        if (!StringUtils.isEmpty(YMmkvUtils.getString("mmkv_fingerprint_sm"))) {
            body.put("fingerprint", YSky.getSMId())
        } else {
            body.put("fingerprint", YSky.getFingerprint())
        }
        val deviceId = DeviceUtils.getUniqueDeviceId()
        body.put("deviceId", deviceId)
        val oaid = YSky.getOaid()
        body.put("oaid", oaid)
        body.put("fid", YSky.getRegisterId())
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val base: YApiResult<TokenBean> = withContext(Dispatchers.IO) {
                    // suspendCoroutineUninterceptedOrReturn hands the current continuation
                    // straight to the service method, which is how the suspend call is made with
                    // an explicit continuation here.
                    suspendCoroutineUninterceptedOrReturn { HostApiClient(2).getService().loginById(body, it) }
                }
                val info = base.data
                val code = base.code
                // Only code 200 with non-null data counts as success. Other codes, null data and
                // thrown exceptions all end in error().
                if (code == 200 && info != null) {
                    callback.onTokenReceived(info)
                } else {
                    callback.error()
                }
            } catch (e: Exception) {
                callback.error()
            }
        }
    }

    /**
     * Each call starts the analytics SDK, another hourly heartbeat chain and an IP-region request
     * whose result goes to IpRegionLogger. It then answers either from the registration cache or
     * by registering over the network.
     */
    fun registerDevice(callback: XCallback) {
        initExternalSdk()
        initTrackSdk()
        startTrackKeepHeart()
        getIpRegionHttp(IpRegionLogger.INSTANCE)

        // A stored "fid" means registration already succeeded, so the saved "reg_info" JSON is
        // replayed to successful() without a network call.
        if (StringUtils.isEmpty(YMmkvUtils.getString("fid").toString())) {
            initDeviceIdWithCallback(callback)
        } else {
            LogUtils.d("设备注册成功")
            try {
                // Here initAdPlay runs before successful(), while initDeviceIdWithCallback calls
                // it after successful().
                YConfig.instance.initAdPlay()

                val dataObj = JSONObject(
                    YMmkvUtils.getString(
                        "reg_info"
                    ).toString()
                )
                callback.successful(dataObj)
            } catch (e: Exception) {
                // If reg_info cannot be parsed, or successful() itself throws, the device
                // registers again over the network.
                initDeviceIdWithCallback(callback)
            }
        }
    }

    @JvmStatic
    fun logIpRegion(flag: Boolean) {
        LogUtils.e("xEight:getIpRegionHttp=" + flag)
    }

    /**
     * 心跳上报
     */
    fun startTrackKeepHeart() {
        // Waits 3,600,000 ms (one hour), reports a heartbeat, then calls itself, so the chain
        // keeps repeating hourly. Every call of startTrackKeepHeart, including each
        // registerDevice, adds another independent chain.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                LogUtils.e("startTrackKeepHeart")
                delay(3600000)
            } catch (e: JSONException) {
                return@launch
            }

            try {
                reportLaunch()
                startTrackKeepHeart()
            } catch (e: JSONException) {
            }
        }
    }

    fun initExternalSdk() {
        AnalyticsManager.instance.startApp()
    }

    fun initTrackSdk() {
        AnalyticsManager.instance.enableAppEndTracking()
    }

    /**
     * Keeps the config and the analytics SDK on the same OAID.
     */
    fun setOaid(oaid: String) {
        YConfig.instance.setOAID(oaid)
        AnalyticsManager.instance.updateOaid(oaid)
    }

    fun reportCashOut(userCashOut: UserCashOut) {
        AnalyticsManager.instance.trackUserCashOut(userCashOut)
    }

    fun reportGamePass(gamePass: GamePass) {
        AnalyticsManager.instance.trackGamePass(gamePass)
    }

    fun reportLaunch() {
        AnalyticsManager.instance.trackKeepHeart()
    }

    fun reportRejlxkc(yRejlxkc: YRejlxkc) {
        AnalyticsManager.instance.trackRejlxkc(yRejlxkc)
    }

    fun reportConsumption(yConsumption: YConsumption) {
        AnalyticsManager.instance.trackConsumption(yConsumption)
    }

    fun reportPage(page: String) {
        AnalyticsManager.instance.trackPageShow(page)
    }

    fun reportPageView(page: String, view: String) {
        AnalyticsManager.instance.trackPageViewShow(page, view)
    }

    fun reportSubView(page: String, view: String, sub_view: String) {
        AnalyticsManager.instance.trackPageViewClick(page, view, sub_view)
    }

    fun reportAdShow(adConfig: YAdInfos) {
        AnalyticsManager.instance.trackAdShowSuccess(adConfig)
    }

    fun reportAdClick(adConfig: YAdInfos) {
        AnalyticsManager.instance.trackAdClick(adConfig)
    }

    fun reportAdLoad(adConfig: YAdInfos) {
        AnalyticsManager.instance.trackAdFilledSuccess(adConfig)
    }

    fun reportAdError(adConfig: YAdInfos) {
        AnalyticsManager.instance.trackAdShowFailed(adConfig)
    }

    fun reportAdClose(adConfig: YAdInfos) {
        AnalyticsManager.instance.trackAdPlayEnd(adConfig)
    }

    fun reportLogin(open_id: String, unionid: String) {
        AnalyticsManager.instance.bindWechat(open_id, unionid)
    }

    fun reportTrackPermission(trackPermission: String) {
        AnalyticsManager.instance.trackPermission(trackPermission)
    }

    fun reportUserInfo(register_time: String, phone: String, email: String?) {
        AnalyticsManager.instance.trackLogin(register_time, phone, email)
    }

    fun initFidCallback(callback: IpRegionCallback) {
        // Polling starts at attempt 0; initFid sets the limits and the fallback.
        initFid(0, callback)
    }

    fun checkIpRegion(callback: IpRegionCallback?) {
        //region IP校验
        if (StringUtils.isEmpty(YMmkvUtils.getString("base_ip_region", ""))) {
            LogUtils.e(
                "wey= KEY_IP_REGION1" + YMmkvUtils.getString(
                    "base_ip_region",
                    ""
                )
            )
            getIpRegionHttp(callback)
        } else {
            if ("1" == YMmkvUtils.getString(
                    "base_ip_region",
                    "1"
                )
            ) {
                LogUtils.e(
                    "wey= KEY_IP_REGION" + YMmkvUtils.getString(
                        "base_ip_region",
                        ""
                    )
                )
                callback?.setEnabled(true)
            } else {
                callback?.setEnabled(false)
            }
        }
        //endregion
    }

    /**
     * region IP/无mac
     */
    fun getIpRegionHttp(callback: IpRegionCallback?) {
        //region IP校验
        val params = HashMap<String, Any>()
        // The version is sent with dots stripped, as in startAppRequest, and "wifi" is sent as a
        // Boolean.
        params.put("appSource", YSky.getAppSource())
        params.put("fid", YSky.getRegisterId())
        params.put("channel", YSky.getCnl())
        params.put("appVersion", YSky.getVersion().replace(".", ""))
        params.put("wifi", NetworkUtils.isWifiConnected())
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val body: YApiResult<IpRegion> = withContext(Dispatchers.IO) {
                    suspendCoroutineUninterceptedOrReturn { HostApiClient(2).getService().fetchBlackMatch(params, it) }
                }
                val code = body.code
                // On code 200 the flag is cached as "1" or "0" so later checkIpRegion calls answer
                // from storage. The server ts is stored under "register_fid_time".
                if (code == 200) {
                    // Null data throws here, and the catch then enables the callback without
                    // caching anything.
                    val isEnabled: Boolean = body.data!!.flag
                    if (isEnabled) {
                        YMmkvUtils.set("base_ip_region", "1")
                        callback?.setEnabled(true)
                    } else {
                        YMmkvUtils.set("base_ip_region", "0")
                        callback?.setEnabled(false)
                    }
                    YMmkvUtils.set("register_fid_time", body.data!!.ts)
                } else {
                    // Non-200 replies and exceptions both enable the callback and cache nothing,
                    // so the next checkIpRegion asks the server again.
                    callback?.setEnabled(true)
                }
            } catch (e: Exception) {
                callback?.setEnabled(true)
            }
        }
        //endregion
    }

    //region fid初始化失败重试
    fun initFid(number: Int, callback: IpRegionCallback) {
        // Polls for a register id every 100 ms; once one exists, checkIpRegion decides the result.
        CoroutineScope(Dispatchers.Main).launch {
            if (!StringUtils.isEmpty(YSky.getRegisterId())) {
                checkIpRegion(callback)
            } else {
                LogUtils.e("initFid" + number + YSky.getRegisterId())
                // Counting from 0, attempts 0 through 29 wait and retry, so after about 3 s the
                // callback is enabled. Five seconds later checkIpRegion runs with no callback,
                // which only fills the cache if it is still empty.
                if (number >= 30) {
                    callback.setEnabled(true)
                    delay(5000)
                    checkIpRegion(null)
                } else {
                    delay(100)
                    initFid(number + 1, callback)
                }
            }
        }
    }

    //endregion


    //region 检查广告计划归因
    fun checkAdPlan(call: YOkCallBack, number: Int) {
        // "key_is_gy" is set by saveDeviceTrackRegister on success. Counting from 0, the flag is
        // checked at counts 1 through 179, one second apart. At 180 the loop stops without calling
        // finish(), so the callback may never hear back.
        val count = number + 1
        CoroutineScope(Dispatchers.Main).launch {
            try {
                if (count >= 180) {
                    return@launch
                }
                if (YMmkvUtils.getBoolean("key_is_gy")) {
                    call.finish()
                } else {
                    LogUtils.e("没有拿到归因结果 " + count)
                    delay(1000)
                    checkAdPlan(call, count)
                }
            } catch (e: Exception) {
            }
        }
    }
    //endregion

    //region 获取用户标签
    fun getTrackTags(callback: YTrackTagCallBack) {
        // LinkedHashMap keeps app_source ahead of fid in the request map.
        val params: MutableMap<String, Any> = LinkedHashMap()
        params.put("app_source", YConfig.instance.getAppSource())
        params.put("fid", YSky.getRegisterId())
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val body: YApiResult<Any> = withContext(Dispatchers.IO) {
                    suspendCoroutineUninterceptedOrReturn { HostApiClient(7).getService().postTrackTags(params, it) }
                }
                val code = body.code
                if (code == 200) {
                    if (body.data != null) {
                        // The data is round-tripped through Gson to a JSON string so callers get
                        // an org.json JSONObject. If the data serializes to something other than
                        // an object, the JSONObject constructor throws and the catch reports
                        // error(e.toString()).
                        val gson = Gson()
                        val jsonData: String = gson.toJson(body.data)
                        val dataObj = JSONObject(jsonData)
                        callback.success(dataObj)
                    } else {
                        // A 200 reply with null data still counts as success and is passed on as
                        // null.
                        callback.success(null)
                    }
                } else {
                    callback.error(body.message)
                }
            } catch (e: Exception) {
                LogUtils.e(e.message)
                callback.error(e.toString())
            }
        }
    }
    //endregion

    /**
     * 保存开关数据
     */
    fun saveSwitchData(data: String) {
        try {
            val gson = Gson()
            // Expects the raw response with its payload under "data"; a missing key falls back to
            // "{}" before decode. Parse and decode failures are swallowed and leave the stored
            // switch data unchanged, and a null from Gson saves nothing.
            val dataSet = JSONObject(data).optString("data", "{}")
            val luckRelevantEntry: YLuckRelevantEntry? = gson.fromJson(
                decode(dataSet),
                YLuckRelevantEntry::class.java
            )
            if (luckRelevantEntry != null) {
                YRequest.saveSwitchData(luckRelevantEntry)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 记录IP区域标志
     */
    @JvmStatic
    fun logIpRegionFlag(flag: Boolean) {
        logIpRegion(flag)
    }

    //region 激活追踪上报

    /**
     * 保存设备追踪注册
     * 获取广告平台配置信息并持久化存储
     * 支持自动重试机制
     */
    fun saveDeviceTrackRegister() {
        // The attempt count persists in "adPlayNumber" across launches and is not reset on
        // success. Only an attempt that reads count 0 waits 5 s before the request.
        val params = XDeviceUtil.getDeviceTrackRegiste()
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val number = YMmkvUtils.getInt("adPlayNumber", 0)
                if (number == 0) {
                    delay(5000)
                }
                val body: YApiResult<YDeviceBlackBean> = withContext(Dispatchers.IO) {
                    suspendCoroutineUninterceptedOrReturn { HostApiClient(7).getService().postAdxMeta(params, it) }
                }
                val responseCode = body.code
                // Success stores the attribution fields and sets "key_is_gy", which ends
                // checkAdPlan polling, then runs JuliangAnalytics.setMeta.
                if (responseCode == 200) {
                    YMmkvUtils.set("aid", body.data!!.aid)
                    YMmkvUtils.set("key_is_gy", true)
                    YMmkvUtils.set("ad_plan_name", body.data!!.aidName)
                    YMmkvUtils.set("adxId", body.data!!.adxId)
                    YMmkvUtils.set("platform", body.data!!.platform)
                    YMmkvUtils.set("bizId", body.data!!.bizId)
                    JuliangAnalytics.setMeta()
                } else {
                    // The backoff goes by the count read before the increment. Counts 0 to 5 wait
                    // 10 s, 6 to 9 wait 30 s, 10 to 29 wait 60 s, and above 29 the loop stops. For
                    // example, an attempt that reads 7 stores 8 and retries 30 s later.
                    YMmkvUtils.set("adPlayNumber", number + 1)
                    if (number == 0) {
                        delay(10000)
                    } else if (number == 1) {
                        delay(10000)
                    } else if (number <= 5) {
                        delay(10000)
                    } else if (number <= 9) {
                        delay(30000)
                    } else if (number > 29) {
                        return@launch
                    } else {
                        delay(60000)
                    }
                    saveDeviceTrackRegister()
                }
            } catch (e: Exception) {
                // Exceptions, including null data reaching the !! above, add to the same counter.
                // Once the counter passes 30 no retry is made; otherwise the next attempt comes 60
                // s later.
                YMmkvUtils.set(
                    "adPlayNumber",
                    YMmkvUtils.getInt("adPlayNumber", 0) + 1
                )
                if (YMmkvUtils.getInt("adPlayNumber", 0) > 30) {
                    return@launch
                } else {
                    delay(60000)
                    saveDeviceTrackRegister()
                }
            }
        }
    }
    //endregion

    fun initDeviceIdWithCallback(callback: XCallback) {
        // The id supplied by initDeviceId is sent as fingerprint, and the registration request
        // also carries the first install time.
        initDeviceId(object : XResult {
            override fun result(deviceId: String) {
                val params = XDeviceUtil.getDeviceTrackRegiste()
                params.put("fingerprint", deviceId)
                params.put("install_ts", YConfig.instance.getFirstInstallTime())
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        val body: YApiResult<Any> = withContext(Dispatchers.IO) {
                            suspendCoroutineUninterceptedOrReturn { HostApiClient(7).getService().registerTrack(params, it) }
                        }
                        val responseCode = body.code
                        if (responseCode == 200) {
                            if (body.data != null) {
                                val gson = Gson()
                                val jsonData: String = gson.toJson(body.data)
                                val dataObj = JSONObject(jsonData)
                                // A missing or non-string "fid" throws here and ends in the 5 s
                                // retry below. "fid" and "reg_info" are stored before
                                // `successful()`, so later launches take the cached path in
                                // `registerDevice`.
                                YMmkvUtils.set(
                                    "fid",
                                    dataObj.get("fid") as String
                                )
                                YMmkvUtils.set("reg_info", jsonData)

                                JuliangAnalytics.setFid()
                                // successful() runs inside the try, so an exception from the
                                // caller's handler or from initAdPlay lands in the catch. That
                                // starts another registration and calls error().
                                callback.successful(dataObj)
                                YConfig.instance.initAdPlay()
                                LogUtils.d("设备注册初始化成功 " + body.data)
                            } else {
                                // Null data retries after 5 s without calling error().
                                delay(5000)
                                initDeviceIdWithCallback(callback)
                                LogUtils.d("设备注册初始化失败1，正在重试")
                            }
                        } else {
                            // Non-200 replies and exceptions retry every 5 s with no attempt
                            // limit, and error() is called on each failure, so callers can see
                            // several errors before one successful().
                            delay(5000)
                            initDeviceIdWithCallback(callback)
                            LogUtils.d("设备注册初始化失败,正在重试")
                            callback.error("设备注册初始化失败2,正在重试")
                        }
                    } catch (e: Exception) {
                        delay(5000)
                        initDeviceIdWithCallback(callback)
                        LogUtils.d("设备注册初始化失败,正在重试")
                        callback.error("设备注册初始化失败3,正在重试$e")
                    }
                }
            }
        }) { it }
    }
}
