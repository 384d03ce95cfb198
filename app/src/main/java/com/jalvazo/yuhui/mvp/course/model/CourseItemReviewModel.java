/*
 * Returns one page of the review-course list straight from
 * CourseService.Companion.course_kc_fx_list. No schedulers are applied here; the presenter adds
 * them.
 */
package com.jalvazo.yuhui.mvp.course.model;

import com.jalvazo.yuhui.base.mvp.BaseModel;
import com.jalvazo.yuhui.bean.course.FxkBean;
import com.jalvazo.yuhui.http.api.CourseService;
import com.jalvazo.yuhui.mvp.course.contract.CourseItemReviewContract;

import io.reactivex.Observable;

public class CourseItemReviewModel extends BaseModel implements CourseItemReviewContract.Model {

    @Override
    public Observable<FxkBean> getListData(int page) {
        return CourseService.Companion.course_kc_fx_list(page);
    }
}
