package com.jalvazo.yuhui.bean.common

// The thumbnail wins when present; otherwise the image, or null if both are empty
fun getBanner(images: String?, thumb: String?): String? {
    // An empty images string is treated the same as null.
    val banner = if(images.isNullOrEmpty()) null else images
    // For example, thumb "" and images "a.png" gives "a.png".
    return if(thumb.isNullOrEmpty()) banner else thumb
}
