/*
 * Holds one list entry with nullable fields and makes it Parcelable, encoding each nullable Int so
 * that null survives the round trip. createFromParcel must read in exactly the order writeToParcel
 * writes.
 */
package com.jalvazo.yuhui.bean.mine

import android.os.Parcel
import android.os.Parcelable

data class BaikeListBean(
    var id: Int?,
    var thumb: String?,
    var title: String?,
    var views: Int?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // nullable ints are written as a presence flag followed by the value
        if (id != null) {
            writeInt(1)
            writeInt(id!!)
        } else {
            writeInt(0)
        }
        // Strings need no presence flag, since writeString and readString already carry null.
        writeString(thumb)
        writeString(title)
        if (views != null) {
            writeInt(1)
            writeInt(views!!)
        } else {
            writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaikeListBean> = object : Parcelable.Creator<BaikeListBean> {
            // For each Int, the first readInt is the flag: id = 5 was written as 1, 5 and reads
            // back as 5, while null was written as a lone 0, so no value is read.
            override fun createFromParcel(source: Parcel): BaikeListBean = BaikeListBean(
                if (source.readInt() != 0) source.readInt() else null,
                source.readString(),
                source.readString(),
                if (source.readInt() != 0) source.readInt() else null
            )
            override fun newArray(size: Int): Array<BaikeListBean?> = arrayOfNulls(size)
        }
    }
}
