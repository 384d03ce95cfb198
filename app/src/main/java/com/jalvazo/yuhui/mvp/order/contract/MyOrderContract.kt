/*
 * Declares empty Model and View contracts that extend IModel and IView without adding any methods.
 */
package com.jalvazo.yuhui.mvp.order.contract

import com.fdy.common.mvp.IModel
import com.fdy.common.mvp.IView

interface MyOrderContract {

    interface Model : IModel {

    }

    interface View : IView {

    }
}
