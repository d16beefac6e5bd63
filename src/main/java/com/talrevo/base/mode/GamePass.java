/*
 * A mutable holder for one level result: the level number, a pass flag kept as an int, and a stay
 * time kept as a string. Only stayTime is checked non-null, in both the constructor and its
 * setter.
 */
package com.talrevo.base.mode;

import kotlin.jvm.internal.Intrinsics;

public final class GamePass {
    private int gameLevel;
    private int isPass;
    private String stayTime;

    public GamePass(int gameLevel, int isPass, String stayTime) {
        Intrinsics.checkNotNullParameter(stayTime, "stayTime");
        this.gameLevel = gameLevel;
        this.isPass = isPass;
        this.stayTime = stayTime;
    }


    public final int getGameLevel() {

        return this.gameLevel;
    }

    public final void setGameLevel(int i) {
        this.gameLevel = i;
    }


    /**
     * Returns the int flag unchanged, not a boolean; this class does not limit its values.
     */
    public final int isPass() {

        return this.isPass;
    }

    public final void setPass(int i) {
        this.isPass = i;
    }


    public final String getStayTime() {

        return this.stayTime;
    }

    public final void setStayTime( String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.stayTime = str;
    }
}
