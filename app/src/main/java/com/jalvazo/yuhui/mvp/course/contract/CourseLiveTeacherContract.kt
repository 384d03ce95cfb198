package com.jalvazo.yuhui.mvp.course.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.common.BaseListData
import com.jalvazo.yuhui.bean.course.CourseLiveTeacherBean
import com.jalvazo.yuhui.bean.home.IfVoucherBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface CourseLiveTeacherContract {

    interface View<T>:IListView<T>{
        fun showShitingKeyong()
    }

    interface Model:IModel{
        /**
         * Stars, weekdays and times travel as nullable Strings. page and per_page are non-null, and
         * order_type may be null.
         */
        fun course_teacher_list(c_id : Int?,stars : String?,weekdays : String?,times : String?,order_type : Int?,page : Int,per_page : Int): Observable<BaseListData<CourseLiveTeacherBean>>
        fun if_voucher_ky(): Observable<IfVoucherBean>
    }
}
