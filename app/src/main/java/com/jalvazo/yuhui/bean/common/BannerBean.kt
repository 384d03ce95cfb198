package com.jalvazo.yuhui.bean.common

import com.stx.xhb.xbanner.entity.SimpleBannerInfo

// The thumbnail wins when present; otherwise the image, or null if both are empty
fun getBanner(images: String?, thumb: String?): String? {
    // An empty images string is treated the same as null.
    val banner = if(images.isNullOrEmpty()) null else images
    // For example, thumb "" and images "a.png" gives "a.png".
    return if(thumb.isNullOrEmpty()) banner else thumb
}

/**
 * 轮播图: the slide shows getXBannerUrl() (thumb, else images); a tap opens link when it is set.
 */
class BannerBean : SimpleBannerInfo() {
    var id: Int? = null
    var title: String? = null
    var link: String? = null
    var thumb: String? = null
    var images: String? = null

    override fun getXBannerUrl(): String? = getBanner(images, thumb)
}
