/*
 * Mutable course-outline entry with nullable fields that can be passed through an Android Parcel
 * and shown as a row in a multi-item list adapter. writeToParcel and the Parcel constructor must
 * match exactly: fields go in declaration order, and each nullable Int or Boolean is preceded by a
 * presence flag. The flag is 1 followed by the value, or 0 on its own. CREATOR rebuilds instances
 * through that constructor, so adding, removing or reordering a field means changing both sides
 * together.
 */
package com.jalvazo.yuhui.bean.course

import android.os.Parcel
import android.os.Parcelable

import com.jalvazo.yuhui.mvp.mine.adapter.ExerciseAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

data class MuLu(
        var id: Int?,
        var exercises_id: String?,
        var curriculum_no: String?,
        var name: String?,
        var update_time: String?,
        var curriculum_title: String?,
        var isupload: Int?,
        var isLast: Boolean?
): Parcelable, MultiItemEntity {

    /**
     * Every instance returns the same type, so the adapter lays all of them out as level-one
     * items.
     */
    override fun getItemType(): Int {
        return ExerciseAdapter.TYPE_LEVEL_1
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MuLu> = object : Parcelable.Creator<MuLu> {
            override fun createFromParcel(parcel: Parcel): MuLu {
                return MuLu(parcel)
            }

            override fun newArray(size: Int): Array<MuLu?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * Reads the values in the order writeToParcel wrote them. For example, isLast=false is written
     * as 1 then 0 and read back as false, while isLast=null is written as 0 alone and read back as
     * null.
     */
    constructor(parcel: Parcel) : this(
    if (parcel.readInt() != 0) {
      parcel.readInt()
    } else {
      null
    },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    if (parcel.readInt() != 0) {
      parcel.readInt()
    } else {
      null
    },
    if (parcel.readInt() != 0) {
      parcel.readInt() != 0
    } else {
      null
    }) {

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }else {
            parcel.writeInt(0)
        }
        parcel.writeString(exercises_id)
        parcel.writeString(curriculum_no)
        parcel.writeString(name)
        parcel.writeString(update_time)
        parcel.writeString(curriculum_title)
        if (isupload != null) {
            parcel.writeInt(1)
            parcel.writeInt(isupload!!)
        }else {
            parcel.writeInt(0)
        }
        if (isLast != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isLast!!) 1 else 0)
        }else {
            parcel.writeInt(0)
        }
    }
}
