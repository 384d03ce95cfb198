/*
 * Pairs non-null audio and rank strings, both settable after construction.
 */
package com.jalvazo.yuhui.bean.common

class AudioUploadBean(var audio: String,var rank: String)
