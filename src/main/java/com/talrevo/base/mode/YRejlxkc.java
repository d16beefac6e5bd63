/*
 * A recharge record with ten string fields, each starting as the empty string and exposed only
 * through getters.
 */
package com.talrevo.base.mode;

/** A recharge, as analytics sends it (rejlxkc event). */
public final class YRejlxkc {
    /**
     * The "" defaults mean a getter returns null only if something assigns null. This class has no
     * setters, so an instance built by its constructor reports every field as empty.
     */
    private String amount = "";
    private String act_cd = "";
    private String pay_channel = "";
    private String desc = "";
    private String launch_link_id = "";
    private String launch_plan_id = "";
    private String product_id = "";
    private String product_name = "";
    private String product_value = "";
    private String biz_id = "";

    public String getAmount() { return amount; }
    public String getAct_cd() { return act_cd; }
    public String getPay_channel() { return pay_channel; }
    public String getDesc() { return desc; }
    public String getLaunch_link_id() { return launch_link_id; }
    public String getLaunch_plan_id() { return launch_plan_id; }
    public String getProduct_id() { return product_id; }
    public String getProduct_name() { return product_name; }
    public String getProduct_value() { return product_value; }
    public String getBiz_id() { return biz_id; }
}
