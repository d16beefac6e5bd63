/*
 * Copies a server switch strategy into the SDK's stored state. Every field of the entry is
 * optional: a null field skips its setter, so a partial answer updates only what it carries and
 * leaves the rest as stored. The position list goes to YDetailHelper through setXList. Every other
 * value goes as is to its own YConfig setter, in the order written, with no check or conversion.
 */
package com.talrevo.base.data

import com.talrevo.base.mode.YLuckRelevantEntry

/** Stores a switch strategy: the ad positions in YDetailHelper, each value present through YConfig. */
object YRequest {
    fun saveSwitchData(entry: YLuckRelevantEntry) {
        // Fetched once; every setter below writes to this same instance.
        val config = YConfig.instance
        // An empty list is still handed over and replaces the old one; only null keeps it.
        entry.position_detail_list?.let { YDetailHelper.INSTANCE.setXList(it) }
        entry.light_bs_switch?.let { config.setLightSwitch(it) }
        entry.light_inter_time?.let { config.setLightInterTime(it) }
        entry.home_switch?.let { config.setHS(it) }
        entry.home_inter_time?.let { config.setHInterTime(it) }
        entry.home_delay_time?.let { config.setHDelayTime(it) }
        entry.jlxkc_switch?.let { config.setCS(it) }
        entry.jlxkc_inter_time?.let { config.setCInterTime(it) }
        entry.inter_switch?.let { config.setWS(it) }
        entry.inter_inter_time?.let { config.setWInterTime(it) }
        entry.load_switch?.let { config.setIS(it) }
        entry.load_inter_time?.let { config.setIInterTime(it) }
        entry.wall_paper_switch?.let { config.setWPS(it) }
        entry.wall_paper_inter_time?.let { config.setWPInterTime(it) }
        entry.desktop_inter_time?.let { config.setDTInterTime(it) }
        entry.float_inter_time?.let { config.setFWInterTime(it) }
        entry.icon_hide_switch?.let { config.setIHS(it) }
        entry.timeout_time?.let { config.setTOTimeout(it) }
        entry.device_inter_time?.let { config.setDMInterTime(it) }
        entry.device_manager_num?.let { config.setDeveManagerNum(it) }
        entry.regist_first_time?.let { config.setRPFirstInterTime(it) }
        entry.regist_inter_time?.let { config.setRPInterTime(it) }
        // isshow_sum_switch becomes the value that YSky.getYIsShow reads through getIsShow.
        entry.isshow_sum_switch?.let { config.setIsShow(it) }
        entry.key_ischannel?.let { config.setChannelState(it) }
        entry.key_protoco_status?.let { config.setProtocoStatus(it) }
        entry.down_switch?.let { config.setDS(it) }
        // Each hasTag and noTag pair is stored independently; nothing here checks that the two
        // agree.
        entry.isMarker?.let { config.setIsMarker(it) }
        entry.hasTagApp?.let { config.setHasTagApp(it) }
        entry.noTagApp?.let { config.setNoTagApp(it) }
        entry.hasTagDesktop?.let { config.setHasTagDesktop(it) }
        entry.noTagDesktop?.let { config.setNoTagDesktop(it) }
        entry.hasTagIcon?.let { config.setHasTagIcon(it) }
        entry.noTagIcon?.let { config.setNoTagIcon(it) }
        entry.hasTagInst?.let { config.setHasTagInst(it) }
        entry.noTagInst?.let { config.setNoTagInst(it) }
        entry.hasTagDeviceMag?.let { config.setHasTagDeviceMag(it) }
        entry.noTagDeviceMag?.let { config.setNoTagDeviceMag(it) }
        entry.hasTagWallpaper?.let { config.setHasTagWallpaper(it) }
        entry.noTagWallpaper?.let { config.setNoTagWallpaper(it) }
        entry.pay_channel?.let { config.setPayChannel(it) }
        entry.light_time?.let { config.setLightTime(it) }
        entry.light_loops?.let { config.setLightLoops(it) }
        entry.home_rules?.let { config.setHRules(it) }
        entry.jlxkc_off_rules?.let { config.setCOff(it) }
        entry.jlxkc_on_rules?.let { config.setCOn(it) }
        entry.inter_off_rules?.let { config.setWOff(it) }
        entry.inter_on_rules?.let { config.setWOn(it) }
        entry.load_off_rules?.let { config.setIOff(it) }
        entry.load_on_rules?.let { config.setIOn(it) }
        entry.ext1?.let { config.setExt1(it) }
        entry.ext2?.let { config.setExt2(it) }
        entry.ext3?.let { config.setExt3(it) }
        entry.in_app_downloa_path?.let { config.setInAppDownLoaPath(it) }
        // Setters run in order, so if one throws, the fields after it keep their old values.
        entry.jh_count?.let { config.setJhcount(it) }
    }
}
