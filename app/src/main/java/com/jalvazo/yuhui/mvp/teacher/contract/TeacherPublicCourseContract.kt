/*
 * Contract for the public course list: a model with no members and a generic list view.
 */
package com.jalvazo.yuhui.mvp.teacher.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.fdy.common.mvp.IModel

interface TeacherPublicCourseContract {

    interface Model : IModel

    interface View<T> : IListView<T>
}
