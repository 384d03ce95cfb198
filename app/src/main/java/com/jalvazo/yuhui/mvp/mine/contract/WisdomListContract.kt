/*
 * Declares an empty MVP pair with no methods beyond the base interfaces.
 */
package com.jalvazo.yuhui.mvp.mine.contract

import com.fdy.common.mvp.IModel
import com.fdy.common.mvp.IView

interface WisdomListContract {

    interface Model : IModel
    interface View : IView
}
