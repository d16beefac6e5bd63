/*
 * A flat holder for the server's switch strategy. Every field is nullable, so any key absent from
 * the payload stays null and readers must supply their own default. Switches and intervals are
 * Ints. Times, loops and rules are kept as raw strings that nothing here parses or checks.
 */
package com.talrevo.base.mode

/**
 * The server's switch strategy (zero/v1/luck/load, or the bundled default_config.json): the ad
 * positions and, under the keys YConfig stores them by, each switch, interval and rule list.
 */
class YLuckRelevantEntry {
    /**
     * Null when the payload has no position list, which is different from an empty list.
     */
    var position_detail_list: List<YBean>? = null
    /**
     * Each switch and its interval come as a pair of nullable Ints; a null means the strategy did
     * not supply that value.
     */
    var light_bs_switch: Int? = null
    var light_inter_time: Int? = null
    var home_switch: Int? = null
    var home_inter_time: Int? = null
    var home_delay_time: Int? = null
    var jlxkc_switch: Int? = null
    var jlxkc_inter_time: Int? = null
    var inter_switch: Int? = null
    var inter_inter_time: Int? = null
    var load_switch: Int? = null
    var load_inter_time: Int? = null
    var wall_paper_switch: Int? = null
    var wall_paper_inter_time: Int? = null
    var desktop_inter_time: Int? = null
    var float_inter_time: Int? = null
    var icon_hide_switch: Int? = null
    var timeout_time: Int? = null
    var device_inter_time: Int? = null
    var device_manager_num: Int? = null
    var regist_first_time: Int? = null
    var regist_inter_time: Int? = null
    var isshow_sum_switch: Int? = null
    var key_ischannel: Int? = null
    var key_protoco_status: Int? = null
    var down_switch: Int? = null
    var isMarker: Int? = null
    var hasTagApp: Int? = null
    var noTagApp: Int? = null
    var hasTagDesktop: Int? = null
    var noTagDesktop: Int? = null
    var hasTagIcon: Int? = null
    var noTagIcon: Int? = null
    var hasTagInst: Int? = null
    var noTagInst: Int? = null
    var hasTagDeviceMag: Int? = null
    var noTagDeviceMag: Int? = null
    var hasTagWallpaper: Int? = null
    var noTagWallpaper: Int? = null
    var pay_channel: Int? = null
    /**
     * Time, loop and rule settings stay raw strings, so any format rules apply only where they are
     * read.
     */
    var light_time: String? = null
    var light_loops: String? = null
    var home_rules: String? = null
    var jlxkc_off_rules: String? = null
    var jlxkc_on_rules: String? = null
    var inter_off_rules: String? = null
    var inter_on_rules: String? = null
    var load_off_rules: String? = null
    var load_on_rules: String? = null
    /**
     * ext1 to ext3 are untyped strings that this class gives no meaning.
     */
    var ext1: String? = null
    var ext2: String? = null
    var ext3: String? = null
    var in_app_downloa_path: String? = null
    var jh_count: String? = null
}
