/*
 * Estimates server time by adding a network-derived offset to the device clock. While no offset is
 * known, now() returns plain local time and starts fetchOffset(). fetchOffset() launches a request
 * on a shared IO scope, reads data.t from the JSON reply and stores its difference from the local
 * clock. Failures in the launched coroutine are only logged by the handler, so offset stays at -1
 * and later calls to now() fetch again.
 */
package app.timesync

import android.util.Log
import com.talrevo.base.ybase.YBastApp
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * @Description: 时间同步工具
 */
object TimeSync {
    /**
     * -1 marks an offset that has not been fetched yet.
     */
    private var offset : Long = -1

    fun now() : Long{
        val localTime = System.currentTimeMillis()
        // Each call made before the first reply arrives launches another fetch, so several fetches
        // may run at once.
        if(offset == -1L){
            fetchOffset()
            return localTime
        }
        return localTime + offset
    }


    //请求网络获取时间偏移
    fun fetchOffset() {
        try {
            // Without an initialised application no request is launched, and offset stays -1.
            if(YBastApp.yApp == null){
                LogUtils.i("app is not init ")
                return
            }
            coroutineScope.launch {
                val client = OkHttpClient()
                val request = Request.Builder()
                    .url(System.getProperty("stub.host", "https://api.m.taobao.com/") + "rest/api3.do?api=mtop.common.getTimestamp")
                    .build()

                val response = client.newCall(request).execute()
                if (response.isSuccessful) {
                    val body = response.body?.string()
                    withContext(Dispatchers.Main) {
                        val jsonObject = JSONObject(body)
                        if (jsonObject.has("data")) {
                            val data = JSONObject(jsonObject.getString("data"))
                            if (data.has("t")) {
                                // For example, a server t of 1000500 and a local clock of 1000000
                                // give an offset of 500, so now() later adds 500 ms.
                                offset = data.get("t").toString().toLong() - System.currentTimeMillis()
                                LogUtils.e("getTimes=${System.currentTimeMillis()}")
                                LogUtils.e("getTimes=${data.get("t")}")
                                LogUtils.e("getTimes=${offset}")
                            }
                        }
                    }
                } else {
                    // An unsuccessful response is closed without changing offset.
                    response.close()
                }
            }
        }catch (e:Exception){}
    }

    // 定义协程的异常处理
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.i("coroutineExceptionHandler", exception.toString())
        }
    }
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + exceptionHandler)
}
