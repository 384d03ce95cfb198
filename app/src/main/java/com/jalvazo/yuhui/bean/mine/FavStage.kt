/*
 * Plain data holder for a stage entry: status defaults to 1 and the other Int fields to 0.
 */
package com.jalvazo.yuhui.bean.mine

data class FavStage(
    var address: String?,
    var enrolment: Int = 0,
    var platform_time: String?,
    var quota: Int = 0,
    var id: Int = 0,
    var status: Int = 1,
    var thumb: String?,
    var title: String?
)
