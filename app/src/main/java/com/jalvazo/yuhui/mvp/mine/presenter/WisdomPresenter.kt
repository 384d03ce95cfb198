/*
 * Binds the WisdomContract model and view through BasePresenter and adds no behaviour of its own.
 */
package com.jalvazo.yuhui.mvp.mine.presenter

import com.jalvazo.yuhui.base.mvp.BasePresenter
import com.jalvazo.yuhui.mvp.mine.contract.WisdomContract

class WisdomPresenter(model: WisdomContract.Model?, rootView: WisdomContract.View?) :
    BasePresenter<WisdomContract.Model, WisdomContract.View>(model, rootView)
