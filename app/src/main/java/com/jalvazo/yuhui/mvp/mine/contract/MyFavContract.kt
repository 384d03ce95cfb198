/*
 * Declares the MVP pair for paged favourite lists of stages, kc items and teachers. my_fav_kc
 * returns BaseListData wrapping MyFavItemDataBean<KcBean>, while the other two return
 * BaseListV2Data. Callers must therefore unwrap the kc result differently.
 */
package com.jalvazo.yuhui.mvp.mine.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.common.BaseListData
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.mine.FavStage
import com.jalvazo.yuhui.bean.mine.FavTeacher
import com.jalvazo.yuhui.bean.mine.KcBean
import com.jalvazo.yuhui.bean.mine.MyFavItemDataBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface MyFavContract {

    interface Model : IModel {
        fun favHuodong(page:Int):Observable<BaseListV2Data<FavStage>>

        fun my_fav_kc(page:Int):Observable<BaseListData<MyFavItemDataBean<KcBean>>>

        fun my_fav_teacher(page:Int):Observable<BaseListV2Data<FavTeacher>>

    }

    interface View<T:Any> : IListView<T> {

    }
}
