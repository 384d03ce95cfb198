package com.jalvazo.yuhui.bean.stage

/**
 *
 * @ProjectName:    YuHui
 * @Package:        com.jalvazo.yuhui.bean.stage
 * @ClassName:      StageBean
 * @Description:     第几期
 */

data class StageBean(
        var address: String?,  //培训地点
        var enrolment: Int = 0,  //报名人数
        var id: Int = 0,
        var price: String?,  //价格
        var quota: Int = 0,   //名额
        var status: Int = 0,   //状态
        var target: String?,  //适合人群
        var thumb: String?,   //缩略图
        var time: String?,
        var title: String?
)
