/*
 * Moves a record of two ints and five strings across Android parcels. writeToParcel puts a leading
 * 1 before the fields, and the creator reads that flag first, returning null when it is zero, so
 * both sides must keep the same field order.
 */
package com.jalvazo.yuhui.bean.pk

import android.os.Parcel
import android.os.Parcelable

class PkTypeBean : Parcelable {
    var id: Int = 0
    var parent_id: Int = 0
    /**
     * The string fields start empty rather than null, so writeToParcel never has a null to write.
     */
    var name: String = ""
    var intro: String = ""
    var thumb: String = ""
    var content: String = ""
    var value: String = ""


    override fun describeContents(): Int {
        return 0
    }

    /**
     * A single 1 goes into the parcel, followed by the fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This flag is what createFromParcel tests before reading any field.
        parcel.writeInt(1)
        parcel.writeInt(id)
        parcel.writeInt(parent_id)
        parcel.writeString(name)
        parcel.writeString(intro)
        parcel.writeString(thumb)
        parcel.writeString(content)
        parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<PkTypeBean> {
        /**
         * A nonzero int gives a new instance holding the fields that follow it; zero gives null.
         */
        override fun createFromParcel(parcel: Parcel): PkTypeBean? {
            return if (parcel.readInt() != 0) {
                PkTypeBean().apply {
                    id = parcel.readInt()
                    parent_id = parcel.readInt()
                    // A null read from the parcel becomes an empty string, matching the defaults
                    // above.
                    name = parcel.readString() ?: ""
                    intro = parcel.readString() ?: ""
                    thumb = parcel.readString() ?: ""
                    content = parcel.readString() ?: ""
                    value = parcel.readString() ?: ""
                }
            } else null

        }

        override fun newArray(size: Int): Array<PkTypeBean?> {
            return arrayOfNulls(size)
        }
    }
}
