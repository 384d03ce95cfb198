/*
 * Presenter for the course screen that adds no behaviour of its own and only passes its model and
 * view to BasePresenter.
 */
package com.jalvazo.yuhui.mvp.course.presenter

import com.jalvazo.yuhui.base.mvp.BasePresenter
import com.jalvazo.yuhui.mvp.course.contract.CourseContract

class CoursePresenter constructor(model: CourseContract.Model, rootView: CourseContract.View) :
    BasePresenter<CourseContract.Model, CourseContract.View>(model, rootView)
