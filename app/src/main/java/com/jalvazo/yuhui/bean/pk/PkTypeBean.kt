package com.jalvazo.yuhui.bean.pk

import android.os.Parcel
import android.os.Parcelable

class PkTypeBean : Parcelable {
    var id: Int = 0
    var parent_id: Int = 0
    var name: String = ""
    var intro: String = ""
    var thumb: String = ""
    var content: String = ""
    var value: String = ""


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only a single 1 goes into the parcel; the fields are not written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<PkTypeBean> {
        /**
         * A nonzero int gives a new instance holding default values; zero gives null.
         */
        override fun createFromParcel(parcel: Parcel): PkTypeBean? {
            return if (parcel.readInt() != 0) {
                PkTypeBean()
            } else null

        }

        override fun newArray(size: Int): Array<PkTypeBean?> {
            return arrayOfNulls(size)
        }
    }
}
