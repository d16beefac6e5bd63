/*
 * An empty Parcelable: it writes and reads nothing, so every parcelled copy comes back as a fresh
 * instance with no state.
 */
package com.talrevo.base.mode;

import android.os.Parcel;
import android.os.Parcelable;

/** A price setting the SDK stores as a Parcelable (YConfig key_behaviors / key_ttarou). */
public final class YPriceBean implements Parcelable {

    public YPriceBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * The platform finds this by its static name, CREATOR, when it unparcels the class.
     */
    public static final Creator<YPriceBean> CREATOR = new Creator<YPriceBean>() {
        @Override
        public YPriceBean createFromParcel(Parcel source) {
            return new YPriceBean();
        }

        @Override
        public YPriceBean[] newArray(int size) {
            return new YPriceBean[size];
        }
    };
}
