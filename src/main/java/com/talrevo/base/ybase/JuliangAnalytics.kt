/*
 * Wraps one shared analytics SDK instance in a singleton that tags each event with user, device
 * and ad-attribution fields. One of the sharedInstance overloads must run first. It stores the SDK
 * and registers super properties read from key-value storage. Until then, every track and
 * setSuperProperties call is skipped through the null-safe call. Each event method builds its
 * payload through getBaseJson, adds a "type" category and an "event_cd" code at top level, and
 * then tracks it. The update methods push single super-property keys as stored values change.
 */
package com.talrevo.base.ybase

import android.content.Context
import android.util.Log

import cn.juliangdata.android.TDConfig
import cn.juliangdata.android.ThinkingAnalyticsSDK

import com.talrevo.base.JLJZConstant
import com.talrevo.base.mode.GamePass
import com.talrevo.base.mode.UserCashOut
import com.talrevo.base.mode.YConsumption
import com.talrevo.base.mode.YRejlxkc
import com.talrevo.base.yuts.XDeviceUtil
import com.talrevo.base.yuts.YMmkvUtils

import app.timesync.TimeSync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

object JuliangAnalytics  {

    var count = 0
    private var sharedInstance: ThinkingAnalyticsSDK? = null
    /**
     * These identity fields start as empty strings and are copied into every payload by
     * getBaseJson. fingerprint is set by setFingerprint, oaid by updateOaid and user_id by
     * updateUserId.
     */
    var fingerprint: String? =""
    var oaid: String?=""
    var sn: String?=""
    var imei: String?=""
    var mac: String?=""
    var idfa: String?=""
    var ua: String?=""
    var user_id: String?=""
    var app_source: String?=""
    var channel: String?=""
    var platform: String?=""
    /**
     * Fallback for the adx_mode super property when storage holds no value under that key.
     */
    var adx_mode ="self"

    /**
     * The field is assigned before setSuperProperties runs. That call reads the field, so in the
     * other order it would find null and silently skip registering super properties.
     */
    fun sharedInstance(tdConfig: TDConfig): ThinkingAnalyticsSDK? {
        sharedInstance = ThinkingAnalyticsSDK.sharedInstance(tdConfig)
        setSuperProperties()
        return sharedInstance
    }
    fun sharedInstance(context: Context): ThinkingAnalyticsSDK? {
        // Same flow as the TDConfig overload, but the config is built from the app id and server
        // URL written here.
        val config: TDConfig =TDConfig.getInstance(
            context,
            "YOUR_APP_ID",  // AppId
            "https://applog.example")
        sharedInstance = ThinkingAnalyticsSDK.sharedInstance(config)
        setSuperProperties()
        return sharedInstance
    }
    fun getSharedInstance(): ThinkingAnalyticsSDK? {
        return sharedInstance
    }
    fun setSuperProperties() {
        // Sends the full set rebuilt by getSuperProperties. If no SDK instance exists yet, this
        // does nothing.
        sharedInstance?.setSuperProperties(getSuperProperties())
    }
    fun setSuperProperties(properties: JSONObject) {
        sharedInstance?.setSuperProperties(properties)
    }
    /**
     * Reads every value from storage on each call, so stored changes show up the next time it
     * runs. fid, aid and adx_id fall back to empty strings, adx_mode to the adx_mode field and
     * platform to "default". A JSONException is printed and the partly filled object is still
     * returned.
     */
    private fun getSuperProperties(): JSONObject {
        val superProperties = JSONObject()
        try {
            superProperties.put("user_id", YMmkvUtils.getString("app_user_id"))
            // The fingerprint here comes from XDeviceUtil.getDeviceId(), while setFingerprint
            // reads the stored "DeviceId" key instead.
            superProperties.put("fingerprint", XDeviceUtil.getDeviceId())
            superProperties.put("oaid", YMmkvUtils.getString("rT8gVjhtUHNr2pvVPRmDqQ=="))
            superProperties.put("channel", YMmkvUtils.getString("app_channel"))
            superProperties.put("app_source", YMmkvUtils.getString("app_source"))
            superProperties.put("fid", YMmkvUtils.getString("fid",""))
            superProperties.put("aid", YMmkvUtils.getString("aid",""))
            superProperties.put("adx_id", YMmkvUtils.getString("adxId",""))
            superProperties.put("adx_mode", YMmkvUtils.getString("adx_mode",adx_mode))
            superProperties.put("platform",YMmkvUtils.getString("platform","default"))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return superProperties
    }
    @Throws(JSONException::class)
    fun setFid() {
        val superProperties = JSONObject()
        superProperties.put("fid", YMmkvUtils.getString("fid",""))
        sharedInstance?.setSuperProperties(superProperties)
    }
    @Throws(JSONException::class)
    fun updateOaid(oaid: String) {
        val superProperties = JSONObject()
        superProperties.put("oaid", oaid)
        // Also kept in the field, because getBaseJson reads oaid from the field and not from
        // storage. Without this, later event payloads would carry the old value.
        this.oaid = oaid
        sharedInstance?.setSuperProperties(superProperties)
    }

    /**
     * Reads "app_user_id" from storage into both the super property and the user_id field that
     * getBaseJson copies into payloads.
     */
    fun updateUserId() {
        val superProperties = JSONObject()
        superProperties.put("user_id", YMmkvUtils.getString("app_user_id"))
        this.user_id = YMmkvUtils.getString("app_user_id")
        sharedInstance?.setSuperProperties(superProperties)
    }

    /**
     * Falls back to an empty string when no "DeviceId" is stored. The field is updated as well, so
     * later getBaseJson payloads pick it up.
     */
    fun setFingerprint(){
        fingerprint = YMmkvUtils.getString("DeviceId","")
        val superProperties = JSONObject()
        superProperties.put("fingerprint", fingerprint)
        sharedInstance?.setSuperProperties(superProperties)
    }
    @Throws(JSONException::class)
    fun setMeta(){
        val superProperties = JSONObject()
        superProperties.put("fid", YMmkvUtils.getString("fid",""))
        superProperties.put("aid", YMmkvUtils.getString("aid",""))
        superProperties.put("adx_id", YMmkvUtils.getString("adxId",""))
        superProperties.put("platform",YMmkvUtils.getString("platform","default"))
        sharedInstance?.setSuperProperties(superProperties)
    }

    /**
     * Every ad_* method follows one shape: base payload, type "iaa", a six-digit event code, then
     * track under the method's own name. Any exception is printed and that event is dropped.
     */
    fun ad_filled_success(jsonObject: JSONObject) {
        try {
            val prop = getBaseJson(jsonObject = jsonObject)
            prop.put("type", "iaa")
            prop.put("event_cd", "400107")
            // Logs the finished payload under the tag "hh" before tracking.
            Log.i("hh",prop.toString())
            sharedInstance?.track("ad_filled_success", prop)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun ad_onLoad(jsonObject: JSONObject) {
        try {
            val prop = getBaseJson(jsonObject = jsonObject)
            prop.put("type", "iaa")

            prop.put("event_cd", "400101")
            Log.i("hh",prop.toString())
            sharedInstance?.track("ad_onLoad", prop)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun ad_show_success(jsonObject: JSONObject) {
        try {
            val prop = getBaseJson(jsonObject = jsonObject)
            prop.put("type", "iaa")
            prop.put("event_cd", "400102")
            Log.i("hh",prop.toString())
            sharedInstance?.track("ad_show_success", prop)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun ad_play_end(jsonObject: JSONObject) {
        // Here getBaseJson runs outside the try. It catches its own exceptions, so the result is
        // the same as in the other ad methods.
        val prop = getBaseJson(jsonObject = jsonObject)
        try {
            prop.put("type", "iaa")
            prop.put("event_cd", "400105")
            sharedInstance?.track("ad_play_end", prop)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun ad_show_failed(jsonObject: JSONObject) {
        try {
            val prop = getBaseJson(jsonObject = jsonObject)
            prop.put("type", "iaa")
            prop.put("event_cd", "400103")
            sharedInstance?.track("ad_show_failed", prop)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun ad_click(jsonObject: JSONObject) {
        try {
            val prop = getBaseJson(jsonObject = jsonObject)
            prop.put("type", "iaa")
            prop.put("event_cd", "400104")
            sharedInstance?.track("ad_click", prop)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun ad_preload(jsonObject: JSONObject) {
        try {
            val prop = getBaseJson(jsonObject = jsonObject)
            prop.put("type", "iaa")
            prop.put("event_cd", "400106")
            Log.i("hh",prop.toString())
            sharedInstance?.track("ad_preload", prop)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fun ad_complete(jsonObject: JSONObject) {
        try {
            val prop = getBaseJson(jsonObject = jsonObject)
            prop.put("type", "iaa")
            prop.put("event_cd", "400105")
            Log.i("hh",prop.toString())
            sharedInstance?.track("ad_complete", prop)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Builds a fresh object on each call. It holds "ts" from TimeSync.now(), the identity fields,
     * and attribution values read from storage. The second "platform" put replaces the field's
     * value with the stored one, or "default". Caller data goes under "prop" as
     * JsonHelper.combineJson combines it with {"ad_sdk":0}. For example, tracPageShow("home")
     * nests the combination of {"ad_sdk":0} and {"page":"home"}. A null argument leaves "prop" out
     * entirely. Exceptions are printed and the partial object is returned.
     */
    private fun getBaseJson(jsonObject: JSONObject?): JSONObject {
        val jLBaseData = JSONObject()
        val prop = JSONObject()
        try {
            jLBaseData.put("ts", TimeSync.now())
            jLBaseData.put("fingerprint", fingerprint)
            jLBaseData.put("oaid", oaid)
            jLBaseData.put("sn", sn)
            jLBaseData.put("imei", imei)
            jLBaseData.put("mac", mac)
            jLBaseData.put("idfa", idfa)
            jLBaseData.put("ua", ua)
            jLBaseData.put("user_id", user_id)
            jLBaseData.put("app_source", app_source)
            jLBaseData.put("channel", channel)
            jLBaseData.put("platform", platform)
            jLBaseData.put("fid", YMmkvUtils.getString("fid",""))
            jLBaseData.put("aid", YMmkvUtils.getString("aid",""))
            jLBaseData.put("adx_id", YMmkvUtils.getString("adxId",""))
            jLBaseData.put("platform",YMmkvUtils.getString("platform","default"))
            prop.put("ad_sdk", 0)
            if (jsonObject != null) {
                jLBaseData.put("prop", JsonHelper.combineJson(prop, jsonObject))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return jLBaseData
    }

    // Retries every 2s until the SDK is initialized, then tracks app_start once
    fun startApp() {
        // Each attempt runs in a new CoroutineScope on the main dispatcher. When no SDK exists, it
        // waits 2000 ms and calls startApp again, which launches another coroutine while this one
        // ends. Retries go on without limit, and only a JSONException is caught.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                if(sharedInstance!=null){
                    val prop = getBaseJson(jsonObject = JSONObject())
                    prop.put("type", "ubh")
                    prop.put("event_cd", "100000")
                    // The flag lives in JLJZConstant, so app_start is sent once for as long as
                    // that flag keeps its value. Later calls return without tracking.
                    if(!JLJZConstant.getInstance().initAppStartOnceTrack){
                        sharedInstance?.track("app_start",prop)
                        JLJZConstant.getInstance().initAppStartOnceTrack =true
                    }
                    return@launch
                }
                delay(2000)
                startApp()
            } catch (e: JSONException) {}
        }
    }

    //绑定微信
    fun bindWechat(openId:String,unionid:String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.putOpt("open_id", openId)
            jsonObject.putOpt("unionid", unionid)
            // bind_time sits inside "prop" and is separate from the top-level "ts" that
            // getBaseJson adds.
            jsonObject.putOpt("bind_time", TimeSync.now())

            val prop = getBaseJson(jsonObject = jsonObject)
            prop.put("type", "ubh")
            prop.put("event_cd", "100102")
            sharedInstance?.track("user_bind_wechat",prop)
        } catch (e: JSONException) {}
    }
    //权限
    fun trackPermission(permission_value:String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.putOpt("permission_value", permission_value)
            // Reuses the "bind_time" key for the moment the permission value is recorded.
            jsonObject.putOpt("bind_time", TimeSync.now())

            val prop = getBaseJson(jsonObject = jsonObject)
            prop.put("type", "ubh")
            prop.put("event_cd", "100106")
            sharedInstance?.track("permission_value",prop)
        } catch (e: JSONException) {}
    }


    //登录
    fun login(register_time:String,phone:String,email:String?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.putOpt("login_time", TimeSync.now())
            jsonObject.putOpt("register_time", register_time)
            jsonObject.putOpt("phone", phone)
            // email may be null, and putOpt leaves the key out in that case instead of failing.
            jsonObject.putOpt("email", email)

            val prop = getBaseJson(jsonObject = jsonObject)
            prop.put("type", "ubh")
            prop.put("event_cd", "100101")
            sharedInstance?.track("user_login",prop)
        } catch (e: JSONException) {}
    }

    /**
     * 关卡
     */
    fun gamePass(gamePass: GamePass) {
        try {
            val jsonObject = JSONObject()
            // The three GamePass values go into "prop", and the event is tracked as "game_pass"
            // with code 100108.
            jsonObject.put("game_level", gamePass.gameLevel)
            jsonObject.put("is_pass", gamePass.isPass)
            jsonObject.put("stay_time", gamePass.stayTime)
            val prop = getBaseJson(jsonObject = jsonObject)
            prop.put("type", "ubh")
            prop.put("event_cd", "100108")
            sharedInstance?.track("game_pass", prop)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    //保持心跳
    fun trackKeepHeart() {
        try {
            val jsonObject = JSONObject()
            // usage_duration is always sent as 0 from here.
            jsonObject.put("usage_duration", 0)
            val prop = getBaseJson(jsonObject = jsonObject)
            prop.put("type", "ubh")
            prop.put("event_cd", "100109")
            sharedInstance?.track("keepHeart", prop)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 提现
     */
    fun userCashOut(userCashOut: UserCashOut) {
        // put with a null value removes the key, so a null field of the model is simply absent
        // from "prop".
        try {
            val jsonObject = JSONObject()
            jsonObject.put("amount", userCashOut.amount)
            jsonObject.put("act_cd", userCashOut.actCd)
            jsonObject.put("fin_cnt", userCashOut.finCnt)
            jsonObject.put("desc", userCashOut.desc)
            jsonObject.put("biz_id", userCashOut.bizId)
            val prop = getBaseJson(jsonObject = jsonObject)
            prop.put("type", "iap")
            prop.put("event_cd", "100107")
            sharedInstance?.track("user_cash_out", prop)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 充值
     */
    fun trackRejlxkc(yRejlxkc: YRejlxkc) {
        // Ten fields of the model are copied into "prop" under type "iap" and code 100104. As with
        // put elsewhere, null fields leave their keys out.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("amount", yRejlxkc.amount)
            jsonObject.put("act_cd", yRejlxkc.act_cd)
            jsonObject.put("pay_channel", yRejlxkc.pay_channel)
            jsonObject.put("desc", yRejlxkc.desc)
            jsonObject.put("launch_link_id", yRejlxkc.launch_link_id)
            jsonObject.put("launch_plan_id", yRejlxkc.launch_plan_id)
            jsonObject.put("product_id", yRejlxkc.product_id)
            jsonObject.put("product_name", yRejlxkc.product_name)
            jsonObject.put("product_value", yRejlxkc.product_value)
            jsonObject.put("biz_id", yRejlxkc.biz_id)
            val prop = getBaseJson(jsonObject = jsonObject)
            prop.put("type", "iap")
            prop.put("event_cd", "100104")
            sharedInstance?.track("rejlxkc", prop)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 消耗
     */
    fun tracConsumption(yConsumption: YConsumption) {
        // Carries the same fields as trackRejlxkc, minus pay_channel and launch_link_id, and is
        // tracked as "consume" with code 100105.
        try {
            val jsonObject = JSONObject()
            jsonObject.put("amount", yConsumption.amount)
            jsonObject.put("act_cd", yConsumption.act_cd)
            jsonObject.put("desc", yConsumption.desc)
            jsonObject.put("launch_plan_id", yConsumption.launch_plan_id)
            jsonObject.put("product_id", yConsumption.product_id)
            jsonObject.put("product_name", yConsumption.product_name)
            jsonObject.put("product_value", yConsumption.product_value)
            jsonObject.put("biz_id", yConsumption.biz_id)
            val prop = getBaseJson(jsonObject = jsonObject)
            prop.put("type", "iap")
            prop.put("event_cd", "100105")
            sharedInstance?.track("consume", prop)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    //页面展示
    fun tracPageShow(page: String) {
        // Page views use type "view" and code 900201. The page name is the only caller field.
        try {
            val jsonObject = JSONObject()
            jsonObject.putOpt("page", page)
            val prop = getBaseJson(jsonObject = jsonObject)
            prop.put("type", "view")
            prop.put("event_cd", "900201")
            sharedInstance?.track("page_show", prop)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    //view展示
    fun tracPageViewShow(page: String,view: String) {
        // Shares type "view" with page_show but uses code 900301, and logs the payload under "hh".
        try {
            val jsonObject = JSONObject()
            jsonObject.putOpt("page", page)
            jsonObject.putOpt("view", view)
            val prop = getBaseJson(jsonObject = jsonObject)
            prop.put("type", "view")
            prop.put("event_cd", "900301")
            Log.i("hh",prop.toString())
            sharedInstance?.track("view_show", prop)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    //view 点击
    fun tracPageViewClick(page: String,view: String,subView: String) {
        // The only event here with type "click". sub_view is left out when putOpt receives null.
        try {
            val jsonObject = JSONObject()
            jsonObject.putOpt("page", page)
            jsonObject.putOpt("view", view)
            jsonObject.putOpt("sub_view", subView)
            val prop = getBaseJson(jsonObject = jsonObject)
            prop.put("type", "click")
            prop.put("event_cd", "900302")
            Log.i("hh",prop.toString())
            sharedInstance?.track("view_click", prop)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

}
