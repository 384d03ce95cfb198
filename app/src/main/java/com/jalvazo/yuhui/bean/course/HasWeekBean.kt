/*
 * Carries week schedule data for a course and lets it be passed through a Parcel. It holds
 * nullable ids, a start date, three uid strings, a long-term marker, a list of TeacherTimeBean
 * times and a title. Each nullable Int is written as a presence flag plus its value, and the
 * TeacherTimeBean list as a flag, a size and its items. createFromParcel reads back the same
 * sequence, so any new field must go at the same position in both methods.
 */
package com.jalvazo.yuhui.bean.course

import android.os.Parcel
import android.os.Parcelable

class HasWeekBean(
    var id: Int?,
    var courses_id:Int?,//课程id
    var start_time:String?,//开始日期
    var uid2: String?,
    var uid3: String?,
    var uid4: String?,
    var fascicle: String?,//长期课程 标记
    var wk_times: ArrayList<TeacherTimeBean>?,
            var title: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<HasWeekBean> {
        override fun createFromParcel(parcel: Parcel): HasWeekBean {
            // Reads the fields in writeToParcel's order. The two Ints come first, then five
            // strings, then the list, and title comes last.
            return HasWeekBean(
                parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    // A flag of 0 restores a null wk_times. Otherwise the size and that many items
                    // follow.
                    if (it != 0) {
                        val length = parcel.readInt()
                        ArrayList<TeacherTimeBean>(length).apply {
                            for (i in 0 until length) {
                                // Each TeacherTimeBean's reads must match what its own
                                // writeToParcel emitted, or title and any later fields are read
                                // from the wrong position.
                                this.add(TeacherTimeBean.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else null
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<HasWeekBean?> {
            return Array(size) { null }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } else {
                parcel.writeInt(0)
            }
        }
        courses_id.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it)
            } else {
                parcel.writeInt(0)
            }
        }
        parcel.writeString(start_time)
        parcel.writeString(uid2)
        parcel.writeString(uid3)
        parcel.writeString(uid4)
        parcel.writeString(fascicle)
        // If wk_times is null, only 0 is written. Three entries write 1, then 3, then each entry's
        // own serialized fields.
        wk_times.let {
            if (it != null) {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { item: TeacherTimeBean ->
                    item.writeToParcel(parcel, 0)
                }
            } else {
                parcel.writeInt(0)
            }
        }
        // title is written after the list because the reader expects it as the final value.
        parcel.writeString(title)
    }

}
