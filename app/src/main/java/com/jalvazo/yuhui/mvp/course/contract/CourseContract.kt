/*
 * Declares an MVP view and model pair that adds nothing to the common IView and IModel bases.
 */
package com.jalvazo.yuhui.mvp.course.contract

import com.fdy.common.mvp.IModel
import com.fdy.common.mvp.IView

interface CourseContract{
    interface View:IView{

    }

    interface Model:IModel{

    }
}
