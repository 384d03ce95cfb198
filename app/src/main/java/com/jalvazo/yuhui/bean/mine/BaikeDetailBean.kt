/*
 * Holds one detail record; every field is nullable, so each read needs a null check.
 */
package com.jalvazo.yuhui.bean.mine

data class BaikeDetailBean(
    var content: String?,
    var id: Int?,
    var thumb: String?,
    var title: String?,
    var video_url: String?,
    var views: Int?

) {

}
