/*
 * A mutable record of one consumption event. Amount, activity code, finish count and product value
 * come from the constructor, while product id, launch plan id, product name, desc and biz id start
 * as empty strings. Only amount is checked non-null, both at construction and in setAmount; every
 * other field accepts null.
 */
package com.talrevo.base.mode;

import kotlin.jvm.internal.Intrinsics;

public final class YConsumption {
    private String act_cd;
    private String amount;
    private String biz_id;
    private String desc;
    private String fin_cnt;
    private String launch_plan_id;
    private String product_id;
    private String product_name;
    private String product_value;

    public YConsumption(String amount, String act_cd, String fin_cnt, String product_value) {
        Intrinsics.checkNotNullParameter(amount, "amount");
        this.amount = amount;
        // These three constructor values are stored without any check, so they may be null from
        // the start.
        this.act_cd = act_cd;
        this.fin_cnt = fin_cnt;
        this.product_value = product_value;
        // Fields not passed in start as empty strings rather than null.
        this.product_id = "";
        this.launch_plan_id = "";
        this.product_name = "";
        this.desc = "";
        this.biz_id = "";
    }


    public final String getAmount() {

        return this.amount;
    }

    /**
     * This is the only setter with a null check, which matches the constructor's check on amount.
     */
    public final void setAmount( String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.amount = str;
    }


    public final String getAct_cd() {
        return this.act_cd;
    }

    public final void setAct_cd( String str) {
        this.act_cd = str;
    }


    public final String getFin_cnt() {
        return this.fin_cnt;
    }

    public final void setFin_cnt( String str) {
        this.fin_cnt = str;
    }


    public final String getProduct_value() {
        return this.product_value;
    }

    public final void setProduct_value( String str) {
        this.product_value = str;
    }


    public final String getProduct_id() {
        return this.product_id;
    }

    public final void setProduct_id( String str) {
        this.product_id = str;
    }


    public final String getLaunch_plan_id() {
        return this.launch_plan_id;
    }

    public final void setLaunch_plan_id( String str) {
        this.launch_plan_id = str;
    }


    public final String getProduct_name() {
        return this.product_name;
    }

    public final void setProduct_name( String str) {
        this.product_name = str;
    }


    public final String getDesc() {
        return this.desc;
    }

    public final void setDesc( String str) {
        this.desc = str;
    }


    public final String getBiz_id() {
        return this.biz_id;
    }

    public final void setBiz_id( String str) {
        this.biz_id = str;
    }
}
