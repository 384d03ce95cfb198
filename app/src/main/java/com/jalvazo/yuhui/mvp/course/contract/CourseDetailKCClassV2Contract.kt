/*
 * Declares a list view, generic in the row type, and a model that adds nothing of its own.
 */
package com.jalvazo.yuhui.mvp.course.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.fdy.common.mvp.IModel

interface CourseDetailKCClassV2Contract {

    interface View<T>:IListView<T>{

    }

    interface Model:IModel{

    }
}
