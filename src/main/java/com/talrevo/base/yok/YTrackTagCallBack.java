/*
 * A callback for the track-tag fetch, giving the tags object on success or an error text on
 * failure.
 */
package com.talrevo.base.yok;

import org.json.JSONObject;

/** Result of fetching the user's track tags; tags may be null when the server has none. */
public interface YTrackTagCallBack {
    void success(JSONObject tags);

    void error(String msg);
}
