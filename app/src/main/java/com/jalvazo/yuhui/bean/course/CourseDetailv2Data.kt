/*
 * Course detail response that holds the course info in kc and its list of classes in class_, plus
 * two class-type constants. In Java, the class_ getter is renamed getClass_2 so it does not clash
 * with Object.getClass(). Both nested classes use the same Parcelable scheme. writeToParcel puts
 * in a single int, 1. CREATOR reads that int back and returns a new instance with default null
 * fields when it is non-zero, or null when it is zero.
 */
package com.jalvazo.yuhui.bean.course

import android.os.Parcel
import android.os.Parcelable

/**
 * 课程详情
 */
class CourseDetailv2Data {
    companion object {
        const val CLASS1V1 = 1  // 1V1
        const val CLASS1V4 = 2  // 小班
    }

    // 课程信息
    var kc: CourseDetailv2Bean? = null

    // 课程班级
    @get:JvmName("getClass_2")
    @set:JvmName("setClass")
    var class_: ArrayList<Course>? = null

    class CourseDetailv2Bean : Parcelable {
        var id: String? = null
        var title: String? = null
        var phase: String? = null // 年级
        var level: String? = null // 级别
        var volume: String? = null // 年度
        var nums: String? = null // 课次
        var price_1: String? = null // 单价
        var price_1_sales: String? = null // 销量1
        var price_4: String? = null // 单价
        var price_4_sales: String? = null // 销量4
        var thumb: String? = null // 图
        var is_tj: String? = null // 推荐
        var des: String? = null // 描述
        var review_id: String? = null // 回顾CID
        var content: String? = null // 内容
        var favorites_count: String? = null // 收藏
        var created_at: String? = null

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : android.os.Parcelable.Creator<CourseDetailv2Bean> {
            override fun createFromParcel(parcel: Parcel): CourseDetailv2Bean? {
                // A zero marker maps to null, which the nullable return type allows.
                return if (parcel.readInt() != 0) CourseDetailv2Bean() else null
            }

            override fun newArray(size: Int): Array<CourseDetailv2Bean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * One entry of class_, describing a class's type, start time, teacher and weekly schedule.
     */
    class Course : Parcelable {
        var name: String? = null
        var class_type: String? = null // 班级类型
        var start_time: String? = null // 班级开课时间
        var teacher_name: String? = null // 老师名字
        var teacher_avatar: String? = null // 老师头像
        var week_time: ArrayList<String>? = null // 每周上课时间
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
        companion object CREATOR : android.os.Parcelable.Creator<Course> {
            override fun createFromParcel(parcel: Parcel): Course? {
                // Same as CourseDetailv2Bean.CREATOR: a non-zero marker gives an empty Course, and
                // zero gives null.
                return if (parcel.readInt() != 0) Course() else null
            }

            override fun newArray(size: Int): Array<Course?> {
                return arrayOfNulls(size)
            }
        }
    }
}
