/*
 * A mutable record for a cash-out with three required strings (amount, activity code, finish
 * count) and two optional ones, desc and bizId, that start empty and can be set later.
 */
package com.talrevo.base.mode;

import kotlin.jvm.internal.Intrinsics;

public final class UserCashOut {
    private String amount;
    private String actCd;
    private String finCnt;
    private String desc;
    private String bizId;

    public UserCashOut( String amount, String actCd, String finCnt) {
        // A null in any of the three constructor strings throws; their setters enforce the same
        // rule.
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(actCd, "actCd");
        Intrinsics.checkNotNullParameter(finCnt, "finCnt");
        this.amount = amount;
        this.actCd = actCd;
        this.finCnt = finCnt;
        // These start as empty strings, but their setters have no null check and can store null.
        this.desc = "";
        this.bizId = "";
    }

    public final String getAmount() {
        return this.amount;
    }

    public final void setAmount( String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.amount = value;
    }


    public final String getActCd() {
        return this.actCd;
    }

    public final void setActCd( String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.actCd = str;
    }


    public final String getFinCnt() {
        return this.finCnt;
    }

    public final void setFinCnt( String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.finCnt = str;
    }


    public final String getDesc() {
        return this.desc;
    }

    public final void setDesc( String str) {
        this.desc = str;
    }


    public final String getBizId() {
        return this.bizId;
    }

    public final void setBizId( String str) {
        this.bizId = str;
    }
}
