/*
 * Holds home data as nullable fields, each a list of a nested record type except course, which is
 * a single Course. It also holds integer constants for item types. Teacher and ItemBean extend
 * SimpleBannerInfo so an XBanner can read an image URL from them. Every field starts as null, so
 * each one must be null-checked before use.
 */
package com.jalvazo.yuhui.bean.home

import com.jalvazo.yuhui.bean.common.BannerBean
import com.stx.xhb.xbanner.entity.SimpleBannerInfo

class HomeBean {
    var article: ArrayList<News>? = null
    var banner: ArrayList<BannerBean>? = null
    /**
     * Unlike the other fields, this is one object rather than a list.
     */
    var course: Course? = null
    var open_course: ArrayList<OpenCourse>? = null
    var course_img: ArrayList<CourseImg>? = null
    var teacher: ArrayList<Teacher>? = null
    var tj_course: ArrayList<TJCourse>? = null
    var stages_activities: ArrayList<StagesActivities>? = null


    data class News(var id: Int?,
                    var thumb: String?,
                    var title: String?,
                    var time: String?,
                    var views: Int?)

    /**
     * countdown is a non-null Long with no default, so a caller must always pass it, while
     * count_down defaults to 0 and may be left out.
     */
    data class Course(var class_id: String?,
                      var id: String?,
                      var course_id: String?,
                      var atalog_id: String?,
                      var thumb: String?,
                      var name: String?,
                      var nums: String?,
                      var class_type: String?,
                      var start_time: String?,
                      var class_time_id: String?,
                      var week_name: String?,
                      var week_start_time: String?,
                      var week_end_time: String?,
                      var countdown: Long,
                      var is_join: String?,
                      var type: String?,
                      var count_down: Long = 0
    )

    /**
     * These are eight distinct values, from 0 to 7, so each item type has its own number.
     */
    companion object {
        const val ITEM_TYPE_TITLE = 0
        const val ITEM_TYPE_BANNER = 1
        const val ITEM_TYPE_SHITING = 2
        const val ITEM_TYPE_COURSE = 3
        const val ITEM_TYPE_TEACHER = 4
        const val ITEM_TYPE_PUBLIC = 5
        const val ITEM_TYPE_NEWS = 6
        const val ITEM_TYPE_STAGE = 7

    }

    /**
     * url is non-null, so getXBannerUrl here never returns null even though its type allows it.
     */
    class ItemBean(var url: String) : SimpleBannerInfo() {
        override fun getXBannerUrl(): String? {
            return url
        }
    }

    data class OpenCourse(var id: Int?,
                          var teacher_name: String?,
                          var thumb: String?,
                          var title: String?)


    data class CourseImg(var id: Int?,
                         var thumb: String?,
                         var value: String?)


    /**
     * As a data class, equals and hashCode compare only these four constructor properties.
     */
    data class Teacher(var id: Int?,
                       var avatar: String?,
                       var introduce: String?,
                       var realname: String?) : SimpleBannerInfo() {
        /**
         * Returns avatar as the banner image and passes null through when avatar is missing.
         */
        override fun getXBannerUrl(): Any? {
            return avatar
        }
    }

    data class TJCourse(var id: Int?,
                        var thumb: String?,
                        var title: String?,
                        var nums: String?,
                        var volume: String?)

    data class StagesActivities(var created_at: String?,
                                var id: Int?,
                                var thumb: String?,
                                var title: String?)


}
