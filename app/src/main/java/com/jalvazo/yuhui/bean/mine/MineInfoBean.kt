/*
 * Holds the user's profile, with defaults on most fields so that an object can be built from
 * partial data.
 */
package com.jalvazo.yuhui.bean.mine

/**
 * Every field except integral has a default, so integral must always be passed. Unlike fraction,
 * which is an Int, integral is a String.
 */
data class MineInfoBean(
    var id: Int = 0,
    var mobile: String?= null,
    // 积分
    var fraction: Int = 0,
    // 年级(阶段）
    var phase: Int = 0,
    // 年级
    var grade: String? = null,
    var address: String? = null,
    //  昵称（姓名）
    var truename: String? = null,
    var created_at: String? = null,
    var updated_at: String? = null,
    var sign_num: Int = 0,
    // 今天是否签到
    var if_sign: Int = 0,
    // 是否关注了公众号
    var is_follow: String? = null,
    var avatar: String? = null,
    var follow_wx_qrcode: String? = null,
    var hx_id: String? = null,
    var age: Int = 0,
    var integral: String,
    // 性别 1 男 2 女
    var gender: Int = 0,
    // 真实名
    var realname: String? = null,
    var birthday: String? = null
)
