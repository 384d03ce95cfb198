package com.jalvazo.yuhui.bean.stage

/**
 *
 * @ProjectName:    YuHui
 * @Package:        com.jalvazo.yuhui.bean.stage
 * @ClassName:      StageDetailBean
 */
data class StageDetailBean(
        var address: String?,   //地点
        var content: String?,   //内容
        var enrolment: Int = 0,   //报名人数
        var id: Int = 0,
        var price: String?,   //价格
        var quota: Int = 0,  //名额
        var target: String?,   //适合人群
        var thumb: String?,
        var time: String?,
        var review_video: String?,   //回顾视频
        var title: String?
)
