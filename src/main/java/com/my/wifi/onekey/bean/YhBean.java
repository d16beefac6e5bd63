/*
 * Holds a list of rows plus a total count. total is a separate int that is not derived from rows,
 * so it can differ from rows.size(). The rows list is null until setRows is called, and it is
 * stored and returned as the same reference. Each RowsBean is a flat record of one entry with ids,
 * app data, device data and counters.
 */
package com.my.wifi.onekey.bean;

import java.util.List;

public final class YhBean {
    private int total;
    /**
     * No empty list is created here, so callers iterating getRows() on a fresh object get null.
     */
    private List<RowsBean> rows;

    public final int getTotal() {
        return this.total;
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    public final List<RowsBean> getRows() {
        return this.rows;
    }

    public final void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Because this class is static nested, a RowsBean can be built without any YhBean instance and
     * then added to a list on its own.
     */
    public static final class RowsBean {
        private int useDays;
        private int id;
        private String appSource;
        private String appVersion;
        private String requestName;
        private String mobileBrand;
        private String deviceId;
        /**
         * creatTime is kept as a string and is never parsed here.
         */
        private String creatTime;
        private int deleted;
        /**
         * useDays, id, deleted and requestCount are primitive ints, so each reads 0 until its
         * setter runs.
         */
        private int requestCount;

        public final int getId() {
            return this.id;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final String getAppSource() {
            return this.appSource;
        }

        public final void setAppSource(String appSource) {
            this.appSource = appSource;
        }

        public final String getAppVersion() {
            return this.appVersion;
        }

        public final void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public final String getRequestName() {
            return this.requestName;
        }

        public final void setRequestName(String requestName) {
            this.requestName = requestName;
        }

        public final int getRequestCount() {
            return this.requestCount;
        }

        public final void setRequestCount(int requestCount) {
            this.requestCount = requestCount;
        }

        public final String getMobileBrand() {
            return this.mobileBrand;
        }

        public final void setMobileBrand(String mobileBrand) {
            this.mobileBrand = mobileBrand;
        }

        public final String getDeviceId() {
            return this.deviceId;
        }

        public final void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public final String getCreatTime() {
            return this.creatTime;
        }

        public final void setCreatTime(String creatTime) {
            this.creatTime = creatTime;
        }

        public final int getDeleted() {
            return this.deleted;
        }

        public final void setDeleted(int deleted) {
            this.deleted = deleted;
        }

        public final int getUseDays() {
            return this.useDays;
        }

        public final void setUseDays(int useDays) {
            this.useDays = useDays;
        }
    }
}
