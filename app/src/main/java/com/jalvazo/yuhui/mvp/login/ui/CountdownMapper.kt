package com.jalvazo.yuhui.mvp.login.ui

import io.reactivex.functions.Function

// Turns the elapsed tick count into the seconds left in the countdown.
internal class CountdownMapper(private val countTime: Int) : Function<Long, Long> {

    /**
     * Seconds left equal countTime minus the tick; with 60, tick 0 gives 60.
     */
    override fun apply(aLong: Long): Long {
        return countTime - aLong
    }

}
