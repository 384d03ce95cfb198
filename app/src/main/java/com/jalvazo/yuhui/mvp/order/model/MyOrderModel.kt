/*
 * Implements the empty MyOrderContract.Model on BaseModel and adds no behavior.
 */
package com.jalvazo.yuhui.mvp.order.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.mvp.order.contract.MyOrderContract

class MyOrderModel : BaseModel(), MyOrderContract.Model {

}
