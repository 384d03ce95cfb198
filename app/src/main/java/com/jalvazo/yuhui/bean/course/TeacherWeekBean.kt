/*
 * Carries a teacher's bookable time slots for one week as seven nullable per-day lists of
 * TeacherTimeBean, and moves them across a Parcel. writeToParcel walks the days from Sunday to
 * Saturday, and CREATOR.createFromParcel reads them back in exactly that order, handing every slot
 * to TeacherTimeBean's own parcel code. A null day and an empty day are kept apart on the wire, so
 * both survive a round trip unchanged. Any change to the day order, the marker ints or the slot
 * format must be made on both sides at once.
 */
package com.jalvazo.yuhui.bean.course

import android.os.Parcel
import android.os.Parcelable

/**
 * 教师周预约时间类
 */
class TeacherWeekBean (
    var sunday : ArrayList<TeacherTimeBean>?,
    var monday : ArrayList<TeacherTimeBean>?,
    var tuesday : ArrayList<TeacherTimeBean>?,
    var wednesday : ArrayList<TeacherTimeBean>?,
    var thursday : ArrayList<TeacherTimeBean>?,
    var friday : ArrayList<TeacherTimeBean>?,
    var saturday : ArrayList<TeacherTimeBean>?) : Parcelable {

    /**
     * Each day becomes a presence int and, if present, a count followed by the slots; for example
     * sunday = [a, b] and monday = null give 1, 2, a, b, 0, then the remaining five days.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        var daySize = 0
        if (sunday != null) {
            // sunday数据存在
            parcel.writeInt(1)
            // daySize is only scratch space reused by every day block; nothing reads it after the
            // count is written.
            daySize = sunday!!.size
            parcel.writeInt(daySize)
            for (time in sunday!!) {
                // Flags 0 are passed for every slot, and the slot bytes must match what
                // TeacherTimeBean.CREATOR consumes, otherwise every later day is read from the
                // wrong offset.
                time.writeToParcel(parcel, 0)
            }
        } else {
            // sunday数据不存在
            parcel.writeInt(0)
        }

        // The blocks must stay Sunday-first because the reader has no day labels and relies only
        // on position.
        if (monday != null) {
            // monday数据存在
            parcel.writeInt(1)
            daySize = monday!!.size
            parcel.writeInt(daySize)
            for (time in monday!!) {
                time.writeToParcel(parcel, 0)
            }
        } else {
            // monday数据不存在
            parcel.writeInt(0)
        }

        if (tuesday != null) {
            // tuesday数据存在
            parcel.writeInt(1)
            daySize = tuesday!!.size
            parcel.writeInt(daySize)
            for (time in tuesday!!) {
                time.writeToParcel(parcel, 0)
            }
        } else {
            // tuesday数据不存在
            parcel.writeInt(0)
        }

        if (wednesday != null) {
            // wednesday数据存在
            parcel.writeInt(1)
            daySize = wednesday!!.size
            parcel.writeInt(daySize)
            for (time in wednesday!!) {
                time.writeToParcel(parcel, 0)
            }
        } else {
            // wednesday数据不存在
            parcel.writeInt(0)
        }

        if (thursday != null) {
            // thursday数据存在
            parcel.writeInt(1)
            daySize = thursday!!.size
            parcel.writeInt(daySize)
            for (time in thursday!!) {
                time.writeToParcel(parcel, 0)
            }
        } else {
            // thursday数据不存在
            parcel.writeInt(0)
        }

        if (friday != null) {
            // friday数据存在
            parcel.writeInt(1)
            daySize = friday!!.size
            parcel.writeInt(daySize)
            for (time in friday!!) {
                time.writeToParcel(parcel, 0)
            }
        } else {
            // friday数据不存在
            parcel.writeInt(0)
        }

        if (saturday != null) {
            // saturday数据存在
            parcel.writeInt(1)
            daySize = saturday!!.size
            parcel.writeInt(daySize)
            for (time in saturday!!) {
                time.writeToParcel(parcel, 0)
            }
        } else {
            // saturday数据不存在
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion object is named CREATOR so the Android Parcelable machinery can find it as the
     * static field it looks up.
     */
    companion object CREATOR : Parcelable.Creator<TeacherWeekBean> {
        override fun createFromParcel(parcel: Parcel): TeacherWeekBean {

            var i = 0
            // 先读sunday
            var sunday: ArrayList<TeacherTimeBean>? = null
            var daySize = 0
            // Any nonzero marker means the day was written; an empty list (marker 1, count 0)
            // comes back as an empty ArrayList, not null.
            if (parcel.readInt() != 0) {
                // 数据有效,获取数据并重新封装返回
                daySize = parcel.readInt()
                // The list is sized to the stored count up front, and exactly that many slots are
                // then read, so the count and the slots that follow must agree for later days to
                // line up.
                sunday = ArrayList(daySize)
                i = 0
                while (i < daySize) {
                    sunday.add(TeacherTimeBean.CREATOR.createFromParcel(parcel))
                    i++
                }
            }

            // 再读monday
            var monday: ArrayList<TeacherTimeBean>? = null
            if (parcel.readInt() != 0) {
                daySize = parcel.readInt()
                monday = ArrayList(daySize)
                i = 0
                while (i < daySize) {
                    monday.add(TeacherTimeBean.CREATOR.createFromParcel(parcel))
                    i++
                }
            }

            // 再读tuesday
            var tuesday: ArrayList<TeacherTimeBean>? = null
            if (parcel.readInt() != 0) {
                daySize = parcel.readInt()
                tuesday = ArrayList(daySize)
                i = 0
                while (i < daySize) {
                    tuesday.add(TeacherTimeBean.CREATOR.createFromParcel(parcel))
                    i++
                }
            }

            // 再读wednesday
            var wednesday: ArrayList<TeacherTimeBean>? = null
            if (parcel.readInt() != 0) {
                daySize = parcel.readInt()
                wednesday = ArrayList(daySize)
                i = 0
                while (i < daySize) {
                    wednesday.add(TeacherTimeBean.CREATOR.createFromParcel(parcel))
                    i++
                }
            }

            // 再读thursday
            var thursday: ArrayList<TeacherTimeBean>? = null
            if (parcel.readInt() != 0) {
                daySize = parcel.readInt()
                thursday = ArrayList(daySize)
                i = 0
                while (i < daySize) {
                    thursday.add(TeacherTimeBean.CREATOR.createFromParcel(parcel))
                    i++
                }
            }

            // 再读friday
            var friday: ArrayList<TeacherTimeBean>? = null
            if (parcel.readInt() != 0) {
                daySize = parcel.readInt()
                friday = ArrayList(daySize)
                i = 0
                while (i < daySize) {
                    friday.add(TeacherTimeBean.CREATOR.createFromParcel(parcel))
                    i++
                }
            }

            // 再读saturday
            var saturday: ArrayList<TeacherTimeBean>? = null
            if (parcel.readInt() != 0) {
                daySize = parcel.readInt()
                saturday = ArrayList(daySize)
                i = 0
                while (i < daySize) {
                    saturday.add(TeacherTimeBean.CREATOR.createFromParcel(parcel))
                    i++
                }
            }

            // Arguments follow the constructor's Sunday-to-Saturday order, which matches the read
            // order above.
            return TeacherWeekBean(sunday, monday, tuesday, wednesday, thursday, friday, saturday)
        }

        /**
         * Returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<TeacherWeekBean?> {
            return arrayOfNulls(size)
        }
    }
}
