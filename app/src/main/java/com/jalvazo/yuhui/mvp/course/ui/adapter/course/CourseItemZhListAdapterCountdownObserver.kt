/*
 * Receives the row position emitted in CourseItemZhListAdapter.convert and sets that row's
 * TimeTextView to the adapter's base timestamp plus one day per position. The error, subscribe and
 * completion callbacks do nothing.
 */
package com.jalvazo.yuhui.mvp.course.ui.adapter.course

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.course.ZhData
import com.jalvazo.yuhui.view.TimeTextView
import com.chad.library.adapter.base.BaseViewHolder

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class CourseItemZhListAdapterCountdownObserver(
    private val holder: BaseViewHolder,
    private val adapter: CourseItemZhListAdapter,
    private val item: ZhData
) : Observer<Any> {


    override fun onError(e: Throwable) {
    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(integer: Any) {
        // The position is multiplied by 86,400 as an Int and then by 1000L as a Long. For example,
        // position 2 gives timestamp + 172,800,000 ms. A value that is not a Number throws
        // ClassCastException.
        val time = adapter.timestamp + (integer as Number).toInt() * 24 * 60 * 60 * 1000L

        val view = holder.itemView
        val tvCountdownTimer = view.findViewById<TimeTextView>(R.id.tvCountdownTimer)
        tvCountdownTimer.setTimes(time)
    }

    override fun onComplete() {

    }
}
