/*
 * Writes the result of a track-tag request to Logcat: the tag JSON on success, the message on
 * error.
 */
package com.talrevo.base.main;

import android.util.Log;

import com.talrevo.base.yok.YTrackTagCallBack;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class TrackTagLogger implements YTrackTagCallBack {


    @Override
    public void success(JSONObject tags) {
        // String concatenation prints "null" here if tags is null.
        Log.d("xxxxxx", "suz " + tags);

    }


    @Override
    public void error( String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");

        Log.d("xx", msg);
    }
}
