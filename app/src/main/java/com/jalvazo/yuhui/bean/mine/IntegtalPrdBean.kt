/*
 * Holds one product that costs points and lets Android pass it between components through a
 * Parcel. writeToParcel and createFromParcel must handle the same six fields in the same order. A
 * reader reads exactly what the writer wrote, so adding, removing or reordering a field in only
 * one of them shifts every later read.
 */
package com.jalvazo.yuhui.bean.mine

import android.os.Parcel
import android.os.Parcelable

data class IntegtalPrdBean(
    var id: Int?,
    var title: String?,
    var thumb: String?,
    var integral: Int?,
    var replacement: String?,
    var kc: String?
):Parcelable{

    // Nullable ints are written as a presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = this.id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        // writeString also accepts null, so the nullable strings need no flag.
        parcel.writeString(title)
        parcel.writeString(thumb)
        val integral = this.integral
        if (integral != null) {
            parcel.writeInt(1)
            parcel.writeInt(integral)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(replacement)
        parcel.writeString(kc)
    }

    /**
     * Zero means no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild the object.
     */
    companion object CREATOR : Parcelable.Creator<IntegtalPrdBean> {
        /**
         * Each nullable int reads its flag first, so id 5 comes back from the values 1 then 5, and
         * a null id from a single 0.
         */
        override fun createFromParcel(parcel: Parcel): IntegtalPrdBean {
            return IntegtalPrdBean(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Slots start empty and are filled later by the caller.
         */
        override fun newArray(size: Int): Array<IntegtalPrdBean?> {
            return arrayOfNulls(size)
        }
    }

}
