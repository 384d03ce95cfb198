/*
 * Plain data holder for a course entry, with equality, hashing and copy generated from all fifteen
 * constructor fields.
 */
package com.jalvazo.yuhui.bean.mine

/**
 * The String? fields have no defaults, so every caller must pass them, while each Int field falls
 * back to 0.
 */
data class FavCourse(
    var date: String?,
    var des: String?,
    var end_hour: String?,
    var end_int: Int = 0,
    var favorites_count: Int = 0,
    var id: Int = 0,
    var number: Int = 0,
    var price: String?,
    var price_1: Int = 0,
    var realname: String?,
    var start_hour: String?,
    var thumb: String?,
    var title: String?,
    var views: Int = 0,
    var buy_count: Int = 0,
)
