/*
 * Pairs a model with no members with a generic list view of T.
 */
package com.jalvazo.yuhui.mvp.teacher.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.fdy.common.mvp.IModel

interface TeacherImgContract {

    interface Model : IModel

    interface View<T> : IListView<T>
}
