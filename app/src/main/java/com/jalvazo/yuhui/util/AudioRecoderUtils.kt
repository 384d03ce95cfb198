package com.jalvazo.yuhui.util

/**
 * Holds the listener that is told the recording level in decibels.
 */
class AudioRecoderUtils {

    private var audioStatusUpdateListener: OnAudioStatusUpdateListener? = null

    fun setOnAudioStatusUpdateListener(listener: OnAudioStatusUpdateListener?) {
        audioStatusUpdateListener = listener
    }

    interface OnAudioStatusUpdateListener {
        fun onUpdate(db: Double)
    }
}
