package com.jalvazo.yuhui.util

import android.widget.TextView
import androidx.fragment.app.FragmentManager
import cn.sharesdk.framework.PlatformActionListener

/**
 * Receiver forms of the helpers in YHUtils, UrlUtils and ShareUtilsET; they do the same work.
 */
fun TextView.setPrice(other: TextView, price1: String?, price2: String?): String? =
    setPrice(this, other, price1, price2)

fun TextView.setPriceNoCNY(other: TextView, price1: String?, price2: String?) =
    setPriceNoCNY(this, other, price1, price2)

fun String.replaceAccessToken(name: String, value: String): String = replaceAccessToken(this, name, value)

fun FragmentManager?.doShare(listener: PlatformActionListener?) = doShare(this, listener)
