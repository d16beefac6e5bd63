/*
 * Shows the result screen after a tool action, with a list of cards below it that lead to other
 * tools. The action is chosen by the from_statu extra, which defaults to 1. initView sets the
 * title, the headline and a value line for that action, reading from AppSettings or SPUtils. It
 * then builds the cards from a comma-separated id order kept in SPUtils under finishitemIds, moves
 * the current action last and saves the order back. The back key and the back icon both close the
 * screen.
 */
package com.my.wifi.onekey.ui.home

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.my.wifi.onekey.BA.AppSettings
import com.my.wifi.onekey.R
import com.my.wifi.onekey.adapter.FinishAdapter
import com.my.wifi.onekey.bean.FinishBean
import com.my.wifi.onekey.ui.base.BaseActivity
import com.my.wifi.onekey.ui.tool.PhoneCoolingActivity
import com.my.wifi.onekey.util.StatusBarUtil
import com.blankj.utilcode.util.SPUtils
import org.jetbrains.anko.internals.AnkoInternals
import java.util.Random

class FinishActivity : BaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.acivity_finish
    }

    /**
     * Set once in initView, before its click listener can fire.
     */
    var finishAdapter: FinishAdapter? = null

    override fun initView(savedInstanceState: Bundle?) {

        StatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_com_title))
        // Values 1 to 6 each pick a case. Any other value leaves the layout's own texts in place
        // but still builds the card list.
        var statu = intent.getIntExtra("from_statu", 1)

        when (statu) {


            1 -> {
                findViewById<TextView>(R.id.tv_common_title).setText("深度清理")
                findViewById<TextView>(R.id.tv_finish_context).setText("清理完成")
                // SpanUtils applies setForegroundColor to the segment appended just before it, so
                // only the size number is tinted. create() then writes the built text into
                // tv_style_ok.
                var span = SpanUtils.with(findViewById<TextView>(R.id.tv_style_ok))
                span.append("共清理了")
                span.append(AppSettings.getInstance().deepSize.toString())
                span.setForegroundColor(Color.parseColor("#FFDD56"))
                span.append("GB垃圾")
                span.create()


            }
            2 -> {
                findViewById<TextView>(R.id.tv_common_title).setText("手机降温")
                findViewById<TextView>(R.id.tv_finish_context).setText("降温完成")
                var span = SpanUtils.with(findViewById<TextView>(R.id.tv_style_ok))
                span.append("当前电池温度")
                // The temperature and its °C suffix are one segment, so both are colored.
                span.append(AppSettings.getInstance().tem.toString() + "°C")
                span.setForegroundColor(Color.parseColor("#FFDD56"))
                span.create()
            }
            3 -> {
                findViewById<TextView>(R.id.tv_common_title).setText("立即加速")
                findViewById<TextView>(R.id.tv_finish_context).setText("加速完成")
                var span = SpanUtils.with(findViewById<TextView>(R.id.tv_style_ok))
                span.append("优化后速度")
                // This value comes from SPUtils rather than AppSettings, and the whole "+N%"
                // segment is tinted.
                span.append("+" + SPUtils.getInstance().getInt("net_speed") + "%")
                span.setForegroundColor(Color.parseColor("#FFDD56"))
                span.create()
            }
            4 -> {
                findViewById<TextView>(R.id.tv_common_title).setText("一键省电")
                findViewById<TextView>(R.id.tv_finish_context).setText("优化完成")
                var span = SpanUtils.with(findViewById<TextView>(R.id.tv_style_ok))
                span.append("续航时间已延长")
                span.append(AppSettings.getInstance().saveTime.toString())
                span.setForegroundColor(Color.parseColor("#FFDD56"))
                span.append("分钟")
                span.create()

            }
            5 -> {
                findViewById<TextView>(R.id.tv_common_title).setText("安全测试")
                findViewById<TextView>(R.id.tv_finish_context).setText("检测完成")
                findViewById<TextView>(R.id.tv_style_ok).setText("该网络未发生安全隐患")
            }
            6 -> {
                // Only this case recolors the headline, which shows the measured speed instead of
                // a "done" message.
                findViewById<TextView>(R.id.tv_finish_context).setTextColor(
                    resources.getColor(
                        R.color.start
                    )
                )
                findViewById<TextView>(R.id.tv_common_title).setText("网络测速")
                findViewById<TextView>(R.id.tv_finish_context).setText(
                    AppSettings.getInstance().testNet.toString() + "MB/S"
                )
                // getNet rounds the measured speed into a bandwidth tier. For example, a testNet
                // of 35 shows "相当于200MB带宽".
                findViewById<TextView>(R.id.tv_style_ok).setText("相当于" + getNet() + "MB带宽")
            }
            else -> {

            }
        }
        findViewById<RecyclerView>(R.id.recycle_view).layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // Starts empty; the cards are added further down, once the id order has been worked out.
        finishAdapter = FinishAdapter(arrayListOf())
        findViewById<RecyclerView>(R.id.recycle_view).adapter = finishAdapter
        // The card's button (tvClean) and arrow react. Item ids 1 to 4 open their tool screen and
        // close this one; other ids do nothing.
        finishAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            var bean: FinishBean = adapter.data.get(position) as FinishBean
            if (view.id == R.id.tvClean || view.id == R.id.iv_goto_icon) {
                when (bean.itemId) {
                    1 -> {
                        // Each branch calls finish right after launching, so pressing back in the
                        // tool does not return to this result screen.
                        AnkoInternals.internalStartActivity(this, DeepClearActivity::class.java, emptyArray())
                        finish()
                    }
                    2 -> {
                        AnkoInternals.internalStartActivity(this, PhoneCoolingActivity::class.java, emptyArray())
                        finish()
                    }
                    3 -> {
                        AnkoInternals.internalStartActivity(this, PhoneSpeedActivity::class.java, emptyArray())
                        finish()
                    }
                    4 -> {
                        AnkoInternals.internalStartActivity(this, BatteryOptActivity::class.java, emptyArray())
                        finish()
                    }
                }
            }
        }

        findViewById<ImageView>(R.id.iv_com_back).setOnClickListener {
            finish()
        }

        // The order saved on the previous visit, such as "1,3,4,2", or an empty string on the
        // first run.
        var infoStr = SPUtils.getInstance().getString("finishitemIds", "")
        var finishItemIds: MutableList<String> = mutableListOf()
        // An empty string leaves the list empty, and the size check below then replaces it with
        // the default order.
        if (!infoStr.isNullOrEmpty()) {
            finishItemIds = infoStr.split(",") as MutableList<String>
        }

        var dataList: MutableList<FinishBean> = mutableListOf()

        // A list shorter than four is replaced by ids 1 to 4. The current statu is moved last, so
        // statu 2 gives 1,3,4,2. Statu 5 or 6 keeps the order.
        if (finishItemIds.size<4) {
            finishItemIds = listOf("1", "2", "3", "4").toMutableList()
        }
        // Move the item that was just finished to the end of the list
        if(finishItemIds.contains(""+statu)){
            // remove deletes only the first matching entry, and add puts the id back at the end.
            finishItemIds.remove(""+statu)
            finishItemIds.add(""+statu)
        }

        // Each id becomes a card of view type 2. toInt expects every stored entry to be a number.
        for (finishId in finishItemIds) {
            var bean = FinishBean(2)
            bean.itemId=finishId.toInt()
            dataList.add(bean)
        }
        finishAdapter?.addData(dataList)

        // Joins the ids with commas, with no comma in front of the first one, so the list 1,3,4,2
        // is stored as "1,3,4,2". The next visit starts from this reordered list.
        var saveStr: String = ""
        for (it in finishItemIds) {

            if (saveStr.length == 0) {
                saveStr = saveStr + it
            } else {
                saveStr = saveStr + "," + it
            }
        }
        SPUtils.getInstance().put("finishitemIds", saveStr)

    }

    override fun initData() {

    }

    /**
     * Maps AppSettings.testNet to a fixed bandwidth for the statu 6 line. For example, 10 gives
     * 100, 35 gives 200 and 150 gives 1000.
     */
    private fun getNet(): Int {
        var net = AppSettings.getInstance().testNet
        var showNet = 0
        // Each bound starts its range; zero or negatives return 0.
        if (net > 0 && net < 10) {
            showNet = 50
        } else if (net >= 10 && net < 20) {
            showNet = 100
        } else if (net >= 20 && net < 50) {
            showNet = 200
        } else if (net >= 50 && net < 100) {
            showNet = 500
        } else if (net >= 100) {
            showNet = 1000
        }
        return showNet
    }


    /**
     * Every back key event, whether down or up, finishes the screen and returns true, so the
     * default dispatch never handles it. Other keys go to super.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            true
        } else super.dispatchKeyEvent(event)
    }

    var random: Random = Random()


}
