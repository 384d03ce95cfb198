/*
 * Carries one time-slot entry between Android components through a Parcel. writeToParcel writes
 * the five fields in declaration order, and CREATOR reads them back in that same order, so the two
 * must always change together. The nullable is_busy is preceded by an int flag, so a null value
 * survives the round trip.
 */
package com.jalvazo.yuhui.bean.course

import android.os.Parcel
import android.os.Parcelable

data class  TeacherTimeBean(var time: String?, var truetime: String?, var is_busy: Int?, var times: String?, var week: String?) : Parcelable
{
    // Returns 0 because no special contents, such as file descriptors, are written.
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(time)
        parcel.writeString(truetime)
        // presence flag for is_busy, followed by its value only when set
        parcel.writeInt(if(is_busy != null){
            1
        }else{
            0
        })
        is_busy?.let { parcel.writeInt(it) }
        parcel.writeString(times)
        parcel.writeString(week)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TeacherTimeBean> {
            override fun createFromParcel(parcel: Parcel): TeacherTimeBean {
                return TeacherTimeBean(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        parcel.readInt()
                    } else {
                        null
                    },
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<TeacherTimeBean?> {
                return arrayOfNulls(size)
            }
        }
    }

}
