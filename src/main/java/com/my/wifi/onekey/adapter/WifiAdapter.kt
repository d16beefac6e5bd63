/*
 * Binds each WifiInfo to an item_wifi row, setting the name and picking text colour and icon by
 * whether the network is connected. BaseQuickAdapter calls convert for each row it shows and
 * reuses row views, so each call sets the visible state for that row again. The connected branch
 * always uses the same icon, while unconnected rows take their icon from getType().
 */
package com.my.wifi.onekey.adapter

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.my.wifi.onekey.R
import com.my.wifi.onekey.wificore.info.WifiInfo

class WifiAdapter(private val activity: Activity) :
    BaseQuickAdapter<WifiInfo, BaseViewHolder>(R.layout.item_wifi) {
    lateinit var itemclick: OnItemClick
    override fun convert(holder: BaseViewHolder, item: WifiInfo) {
        holder.setText(R.id.tv_name, item.getName())
        holder.itemView.setOnClickListener { }
        // tv_wifi_name is gone when the item is not connected, so it shows only on the connected
        // row.
        holder.setGone(R.id.tv_wifi_name, !item.isConnected())
        // 连接
        if (item.isConnected()) {
            holder.setTextColor(R.id.tv_name, context.getColor(R.color.app_color2))
            Glide.with(context)
                .load(R.mipmap.ic_connected)
                .into(holder.getView<ImageView>(R.id.iv_wifi))
        } else {
            holder.setTextColor(R.id.tv_name, context.getColor(R.color.app_bg_white))
            // Unconnected rows choose the icon by type; a type outside 1 to 4 loads nothing into
            // iv_wifi here.
            when (item.getType()) {
                1 -> {
                    Glide.with(context)
                        .load(R.mipmap.ic_yw)
                        .into(holder.getView<ImageView>(R.id.iv_wifi))
                }

                2 -> {
                    Glide.with(context)
                        .load(R.mipmap.ic_mymm)
                        .into(holder.getView<ImageView>(R.id.iv_wifi))
                }

                3 -> {
                    Glide.with(context)
                        .load(R.mipmap.ic_nmsw)
                        .into(holder.getView<ImageView>(R.id.iv_wifi))
                }

                4 -> {
                    Glide.with(context)
                        .load(R.mipmap.ic_nomm)
                        .into(holder.getView<ImageView>(R.id.iv_wifi))
                }
            }
        }


    }


    interface OnItemClick {
        fun onClick()

    }

}
