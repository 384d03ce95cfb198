/*
 * Holds one live course as the app receives it: schedule, class size, monthly and yearly period
 * counts, list and discounted prices for 1v1 and 1v4, a directory catalog and selection flags.
 * @Parcelize lets an instance be put into an Intent or Bundle and rebuilt on the other side. Every
 * property is a mutable var, and every one is nullable except part_allv4_price_cx. Only if_appm
 * and if_old have defaults, both 0.
 */
package com.jalvazo.yuhui.bean.course

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes and reads only the primary constructor properties, so a property declared in
 * the class body would be lost when the object is parceled.
 */
@Parcelize
data class CourLiveBean(
    var id:Int?,
    var title:String?,
    /**
     * 大班1v4，小班1v1
     */
    var `class`: String?,
    /**
     * 直播开始时间
     */
    var start_time:String?,
    /**
     * 直播结束时间
     */
    var end_time:String?,
    var people:String?,
    var content:String?,
    var phase:String?,
    var level:String?,
    /**
     * 目录id
     */
    var directory:String?,
    /**
     * 一月份期数
     */
    var part_1_nums:String?,
    /**
     * 二月份期数
     */
    var part_2_nums:String?,
    /**
     * 全年期数
     */
    var part_all_nums:String?,
    /**
     * 一月份 1v1
     */
    var part_1_price:String?,
    /**
     * 二月份 1v1
     */
    var part_2_price:String?,
    /**
     * 全年费 1v1
     */
    var part_all_price:String?,
    /**
     * 一月份 1v4
     */
    var part_1v4_price:String?,
    /**
     * 二月份 1v4
     */
    var part_2v4_price:String?,
    /**
     * 全年费 1v4
     */
    var part_allv4_price:String?,
    /**
     * 1v1
     */
    var price:String?,
    /**
     * 1v4
     */
    var price_4:String?,
    var type_id:String?,
    var thumb:String?,
    var  images:String?,
    /**
     * 课程视频
     */
    var video:String?,
    /**
     * 创建时间
     */
    var created_at:String?,
    var status:String?,
    var play_num:String?,
    /**
     * 收藏
     */
    var  favorite:String?,
    /**
     * 0-班选课，1-单独课
     */
    var if_appm:Int?=0,
    /**
     * 0-不是，1-是
     */
    var if_old:Int?=0,
    var catalog:List<CourseLiveDirBean>?,
    var pageinfo:String?,
    /**
     * 一月份折后价格  1v1
     */
    var part_1_price_cx:String?,
    /**
     * 二月份折后价格  1v1
     */
    var part_2_price_cx:String?,
    /**
     * 全年费折后价格  1v1
     */
    var part_all_price_cx:String?,
    /**
     * 一月份折后价格  1v4
     */
    var part_1v4_price_cx:String?,
    /**
     * 二月份折后价格  1v4
     */
    var part_2v4_price_cx:String?,
    /**
     * 全年费折后价格  1v4
     */
    var part_allv4_price_cx:String,
    /**
     * 班选课 折扣价
     */
    var priceNew: String?,
    /**
     * 是否班选课，0-不是，1-是
     */
    var fascicle: Int?
):Parcelable{

    /**
     * Class size codes: 2 means 1v1 and 1 means 1v4. The `class` property is a String, so
     * comparing it with these Int codes needs a conversion first.
     */
    companion object {
        const val CLASS1V1 = 2
        const val CLASS1V4 = 1
    }
}
