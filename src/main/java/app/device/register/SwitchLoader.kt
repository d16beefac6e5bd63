/*
 * Fetches the switch configuration from the remote service and hands it to the callback, falling
 * back to DeviceRegistrar.loadLocalStrategy when the reply is unusable or the request fails. A
 * usable reply's data is decoded, parsed with Gson into YLuckRelevantEntry, stored through
 * YRequest.saveSwitchData and only then passed to callback.success.
 */
package app.device.register

import android.util.Log
import com.google.gson.Gson
import com.talrevo.base.data.YRequest
import com.talrevo.base.ext.decode
import com.talrevo.base.mode.YLuckRelevantEntry
import com.talrevo.base.yapi.YApiResult
import com.blankj.utilcode.util.LogUtils
import com.talrevo.base.yok.YSwitchCallBack
import com.talrevo.base.yuts.YMmkvUtils
import app.network.HostApiClient
import app.timesync.LogUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class SwitchLoader {

    suspend fun reqSwitch(callback: YSwitchCallBack? = null, map: MutableMap<String,Any>) {
        try {
            LogUtils.e("启用本地策略=0")
            val response = withContext(Dispatchers.IO) {
                // Calls the suspend function loadLuck with this coroutine's continuation directly,
                // so its result or its suspension is returned as-is on the IO dispatcher.
                suspendCoroutineUninterceptedOrReturn<YApiResult<String>> { HostApiClient(2).getService().loadLuck(map, it) }
            }
            LogUtils.e("启用本地策略=1")
            val data = response.data
            // A code other than 200 and a null data field both take the local strategy path, which
            // receives the callback instead.
            if (response.code == 200 && data != null) {
                val decoded = decode(data)
                // The decoded JSON is logged only when the app_is_log_debug flag is stored as
                // true.
                if (YMmkvUtils.getBoolean("app_is_log_debug", false)) {
                    LogUtil.log(decoded)
                }
                val luckRelevantEntry =
                    Gson().fromJson(decoded, YLuckRelevantEntry::class.java)
                YRequest.saveSwitchData(luckRelevantEntry)
                callback?.success(luckRelevantEntry)
            }else{
                LogUtils.e("启用本地策略=2")
                DeviceRegistrar.loadLocalStrategy(callback)
            }
        } catch (e: CancellationException) {
            // A cancelled caller gets no strategy and no callback.
            throw e
        } catch (e: Exception) {
            // Any other failure, including a decode or Gson parse error, also falls back to the
            // local strategy.
            LogUtils.e("启用本地策略=4")
            Log.e("wey", "e: ${e}")
            DeviceRegistrar.loadLocalStrategy(callback)
        }
    }

}
