/*
 * Caches a list of YBean entries in three tiers: a static in-memory list, a JSON copy saved
 * through YMmkvUtils under "position_detail_list", and a list from ConfigLoader used when the
 * other two are empty. setXList writes the JSON copy and the memory list. getXList reads memory
 * first, then parses the saved JSON and keeps the result in memory. findXBeanByPositionId scans
 * whatever getXList returns. The static fields are shared by every caller through INSTANCE.
 */
package com.talrevo.base.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talrevo.base.mode.YBean;
import com.talrevo.base.mode.YConfigBean;
import com.blankj.utilcode.util.LogUtils;
import com.talrevo.base.yuts.YMmkvUtils;

import app.timesync.ConfigLoader;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class YDetailHelper {

    public static final YDetailHelper INSTANCE = new YDetailHelper();

    private YDetailHelper() {
    }

    /**
     * Static, so it is shared across all callers; getXList treats an empty list as "not loaded
     * yet".
     */
    private static List<? extends YBean> yList = new ArrayList<YBean>();

    private static List<YConfigBean> yConfigList = new ArrayList<YConfigBean>();

    public final void setXList(List<? extends YBean> yList) {
        Intrinsics.checkNotNullParameter(yList, "yList");
        // An empty input returns early, so passing an empty list never clears the saved JSON or
        // the memory list.
        if (yList.size() <= 0) {
            return;
        }
        Gson gson = new Gson();
        String data = gson.toJson(yList);
        YMmkvUtils.set("position_detail_list", data);
        YDetailHelper.yList = yList;
    }


    public final List<YBean> getXList() {
        LogUtils.e("YDetailHelper=getXList");
        List thisList;
        if (!yList.isEmpty()) {
            thisList = yList;
        } else if (!TextUtils.isEmpty(YMmkvUtils.getString("position_detail_list"))) {
            String data = YMmkvUtils.getString("position_detail_list");
            LogUtils.e("YDetailHelper" + data);
            // The TypeToken carries the element type, which List.class alone cannot give Gson.
            Type listType = new TypeToken<List<YBean>>() {
            }.getType();
            Gson gson = new Gson();
            Object parsed = gson.fromJson(data, listType);
            // If the saved JSON is the literal null, Gson returns null and this check throws
            // instead of returning it.
            Intrinsics.checkNotNullExpressionValue(parsed, "gson.fromJson<List<YBean>>(data, listType)");
            thisList = (List) parsed;
            // Keeping the parsed list means later calls skip storage and parsing.
            yList = thisList;
        } else {
            // nothing cached: fall back to the bundled list
            thisList = getXLocalList();
        }
        return thisList;
    }

    public final List<YBean> getXLocalList() {
        List<YBean> loadBeans = ConfigLoader.INSTANCE.loadBeanList();
        // A null result from ConfigLoader becomes an empty list, so callers never receive null.
        if (loadBeans == null) {
            loadBeans = new ArrayList<YBean>();
        }
        // If the loaded list is empty, yList stays empty, and the next getXList call tries storage
        // and the loader again.
        yList = loadBeans;
        return loadBeans;
    }

    public final YBean findXBeanByPositionId(String positionId) {
        Intrinsics.checkNotNullParameter(positionId, "positionId");
        YBean yBean = null;
        for (YBean bean : getXList()) {
            // The comparison is exact and case-sensitive. The first match wins and the method
            // returns null when nothing matches; a bean with a null id never matches, since
            // positionId is checked non-null.
            if (StringsKt.equals(bean.getPositionId(), positionId, false)) {
                yBean = bean;
                break;
            }
        }
        return yBean;
    }

}
