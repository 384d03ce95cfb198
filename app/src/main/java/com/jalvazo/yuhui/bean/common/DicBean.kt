/*
 * Three strings defaulting to empty; @Parcelize generates the Parcelable implementation for this
 * class.
 */
package com.jalvazo.yuhui.bean.common

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class DicBean(
    var id: String = "",
    var name: String = "",
    var value: String = ""
) : Parcelable
