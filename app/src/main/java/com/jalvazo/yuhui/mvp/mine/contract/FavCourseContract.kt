/*
 * Declares the MVP pair for paged favourite lists. Four Model calls, openCourse, openWisdom,
 * openAudition and openKc, each take a page and return the same BaseListV2Data of FavCourse, so
 * one View type fits all four.
 */
package com.jalvazo.yuhui.mvp.mine.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.mine.FavCourse
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface FavCourseContract {

    interface Model:IModel{
        fun openCourse(page:Int):Observable<BaseListV2Data<FavCourse>>

        fun openWisdom(page:Int):Observable<BaseListV2Data<FavCourse>>

        fun openAudition(page:Int):Observable<BaseListV2Data<FavCourse>>

        fun openKc(page:Int):Observable<BaseListV2Data<FavCourse>>
    }

    interface View<T:Any>:IListView<T>{

    }

}
