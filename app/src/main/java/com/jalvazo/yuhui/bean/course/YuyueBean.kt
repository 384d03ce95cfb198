/*
 * Holds one entry of the booking page: English and Chinese weekday labels plus three time strings,
 * parcelable and usable as a multi-type adapter item through getItemType.
 */
package com.jalvazo.yuhui.bean.course

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

//预约页数据
class YuyueBean (var week : String?, var weekCH : String?,  var time : String?, var times : String?, var truetime : String?) : Parcelable, MultiItemEntity {

    /**
     * itemtype is not written to the parcel, so a restored copy always reports 0.
     */
    var itemtype : Int = 0

    override fun getItemType(): Int {
        return itemtype
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order must equal the read order in createFromParcel: week, weekCH, time, times,
        // truetime.
        parcel.writeString(week)
        parcel.writeString(weekCH)
        parcel.writeString(time)
        parcel.writeString(times)
        parcel.writeString(truetime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<YuyueBean> {
        override fun createFromParcel(parcel: Parcel): YuyueBean {
            return YuyueBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<YuyueBean?> {
            return arrayOfNulls(size)
        }
    }
}
