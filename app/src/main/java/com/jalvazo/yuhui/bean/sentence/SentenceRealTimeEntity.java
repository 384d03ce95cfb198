/*
 * Parcelable pair of a word string and its dp_type code. writeToParcel and the Parcel constructor
 * must keep the string-then-int order, and CREATOR rebuilds instances through that constructor.
 */
package com.jalvazo.yuhui.bean.sentence;

import android.os.Parcel;
import android.os.Parcelable;

public class SentenceRealTimeEntity implements Parcelable {
    public String charStr;
    public int dp_type;

    public SentenceRealTimeEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with SentenceRealTimeEntity(Parcel): charStr first, then dp_type.
        dest.writeString(this.charStr);
        dest.writeInt(this.dp_type);
    }

    protected SentenceRealTimeEntity(Parcel in) {
        this.charStr = in.readString();
        this.dp_type = in.readInt();
    }

    public static final Creator<SentenceRealTimeEntity> CREATOR = new Creator<SentenceRealTimeEntity>() {
        @Override
        public SentenceRealTimeEntity createFromParcel(Parcel source) {
            return new SentenceRealTimeEntity(source);
        }

        @Override
        public SentenceRealTimeEntity[] newArray(int size) {
            return new SentenceRealTimeEntity[size];
        }
    };
}
