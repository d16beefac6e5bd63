/*
 * Static JSON utilities, here a merge of two objects into a new one that leaves both inputs
 * unmodified.
 */
package com.talrevo.base.ybase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/** JSON helpers of the analytics events. */
public final class JsonHelper {
    private JsonHelper() {
    }

    /** One object with the keys of both; a key in both takes the value of {@code extra}. */
    public static JSONObject combineJson(JSONObject base, JSONObject extra) throws JSONException {
        JSONObject all = new JSONObject();
        // Base is copied first, then extra, so a shared key ends with extra's value: {a:1,b:2} and
        // {b:3} give {a:1,b:3}.
        for (JSONObject from : new JSONObject[]{base, extra}) {
            // A null argument throws NullPointerException here, when its keys are read.
            for (Iterator<String> it = from.keys(); it.hasNext(); ) {
                String key = it.next();
                all.put(key, from.get(key));
            }
        }
        return all;
    }
}
