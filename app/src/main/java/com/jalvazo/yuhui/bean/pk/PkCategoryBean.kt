/*
 * Describes a category tree in which each node may hold a nested list of child nodes, and writes
 * it to and reads it from an Android Parcel by recursion. The write order (id, child flag, child
 * count, children, name) must match the read order exactly.
 */
package com.jalvazo.yuhui.bean.pk

import android.os.Parcel
import android.os.Parcelable

data class PkCategoryBean(
        var id: String?,
        var level_arr: ArrayList<PkCategoryBean>?,
        var name: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PkCategoryBean> = object : Parcelable.Creator<PkCategoryBean>{
            override fun createFromParcel(parcel: Parcel): PkCategoryBean {
                return PkCategoryBean(
                        parcel.readString(),
                        if (parcel.readInt() != 0) {
                            val size = parcel.readInt()
                            val list = ArrayList<PkCategoryBean>(size)
                            var i = size
                            while (i != 0) {
                                // Each child is read by this same method, so a tree two levels
                                // deep recurses twice.
                                list.add(createFromParcel(parcel))
                                i--
                            }
                            list
                        } else {
                            null
                        },
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PkCategoryBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.id)
        // A null list writes only 0, while an empty list writes 1 and then size 0, so the reader
        // can tell an empty list from a null one.
        if (this.level_arr != null) {
            parcel.writeInt(1)
            parcel.writeInt(this.level_arr!!.size)
            for (bean in this.level_arr!!) {
                bean.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(this.name)
    }
}
