/*
 * Declares the MVP pair for a medal wall. The Model loads one MedalWallBean. The View receives
 * ready vlayout DelegateAdapter sections, a medal's status and text, and the details of a clicked
 * medal.
 */
package com.jalvazo.yuhui.mvp.mine.contract

import com.alibaba.android.vlayout.DelegateAdapter
import com.jalvazo.yuhui.bean.mine.MedalWallBean
import com.fdy.common.mvp.IModel
import com.fdy.common.mvp.IView

import io.reactivex.Observable

class MedalWallContract {

    interface Model : IModel {
        fun medalWallList(): Observable<MedalWallBean>
    }

    interface View : IView {

        fun showData(dataList: MutableList<DelegateAdapter.Adapter<*>>)

        fun showMedal(status: String, medal: String?, medalDesc: String?)

        fun onMedalClick(imgUrl: String, use: Boolean, description: String)

    }

}
