/*
 * Holds a recording's file name, header, upload URL, parameters, and onError and onSuccess
 * strings.
 */
package com.jalvazo.yuhui.audio

import com.jalvazo.yuhui.kotlin.NoArgOpenDataClass

@NoArgOpenDataClass
data class AudioRecordBean(
    val fileName: String,
    val header: Header,
    val onError: String,
    val onSuccess: String,
    val param: Param,
    val uploadUrl: String
)
