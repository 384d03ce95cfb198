/*
 * Declares what the home presenter, view and model exchange. The view receives the built section
 * adapters and gets one click callback per section, each with the tapped item and its position.
 * The model supplies the index data and two join requests that both yield JoinLiveBean.
 */
package com.jalvazo.yuhui.mvp.home.contract

import com.alibaba.android.vlayout.DelegateAdapter
import com.jalvazo.yuhui.base.mvp.IStatusView
import com.jalvazo.yuhui.bean.common.JoinLiveBean
import com.jalvazo.yuhui.bean.home.HomeBean
import com.fdy.common.mvp.IModel
import com.stx.xhb.xbanner.XBanner

import io.reactivex.Observable

interface HomeContract {
    interface View : IStatusView {
        fun showHomeData(adapters: MutableList<DelegateAdapter.Adapter<*>>)
        fun setOnTeacherClick(data: HomeBean.Teacher, position: Int)
        /**
         * course is nullable, so handlers must cope with an item that comes with no course.
         */
        fun setOnShiTingClick(data: HomeBean.CourseImg, course: HomeBean.Course?, position: Int)
        fun setOnLiveClick(data: HomeBean.TJCourse, position: Int)
        fun setOnStageClick(data: HomeBean.StagesActivities, position: Int)
        fun setOnPublicClick(data: HomeBean.OpenCourse, position: Int)
        fun setOnNewsClick(data: HomeBean.News, position: Int)
        fun onBanneItemClick(banner: XBanner, model: Any, view: android.view.View, position: Int)
        fun setOnMore(type:Int)
    }

    interface Model : IModel {
        /**
         * 首页接口
         */
        fun s_app_index(): Observable<HomeBean>
        //试听直播进入课程
        fun s_myaudition_join(audition_id:String?):Observable<JoinLiveBean>
        //视频课程进入课程
        fun s_mykc_join(class_id:String?,atalog_id:String?):Observable<JoinLiveBean>
    }
}
