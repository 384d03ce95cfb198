/*
 * Validates address form input and sends it either as an edit of an existing address or as a new
 * one. Both methods check name, phone, city and address in that order and stop at the first empty
 * one with a message. Otherwise they send the request behind a dialog and report success through a
 * view method chosen for each action.
 */
package com.jalvazo.yuhui.mvp.mine.presenter

import com.jalvazo.yuhui.base.mvp.BasePresenter
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.mvp.mine.contract.EditAdressContract

class EditAdressPresenter(model: EditAdressContract.Model, rootView: EditAdressContract.View) :
    BasePresenter<EditAdressContract.Model, EditAdressContract.View>(model, rootView) {

    fun editAddress(address_id: Int?, is_default: Int?, name: String?, phone: String?, city: String?, address: String?,
                    mail_no: String?, sheng: String?, shi: String?, qu: String?
    ) {
        // isNullOrEmpty lets a blank string such as " " through; only null or "" is refused.
        if (name.isNullOrEmpty()) {
            mRootView.showMessage("请输入姓名")
            return
        }
        // Example: name "A" with an empty phone shows the phone message and stops, so city is
        // never checked.
        if (phone.isNullOrEmpty()) {
            mRootView.showMessage("请输入手机号")
            return
        }
        if (city.isNullOrEmpty()) {
            mRootView.showMessage("请选择地址")
            return
        }
        if (address.isNullOrEmpty()) {
            mRootView.showMessage("请输入详细地址")
            return
        }
        // mail_no, sheng, shi, qu and is_default are sent unchecked and may be null.
        val observable = mModel.chg_address(
            address_id = address_id,
            is_default =  is_default, name = name, phone = phone,
            city = city, address = address, mail_no = mail_no,
            sheng = sheng, shi = shi, qu = qu
        )
        addDispose(observable.runDialogSubscriber(bindLifecycle(), mRootView.currentActivity, true) { mRootView.showEditSucc() })
    }

    fun creatAddress(is_default: Int?, name: String?, phone: String?, city: String?, address: String?,
                     mail_no: String?, sheng: String?, shi: String?, qu: String?
    ) {
        if (name.isNullOrEmpty()) {
            mRootView.showMessage("请输入姓名")
            return
        }
        if (phone.isNullOrEmpty()) {
            mRootView.showMessage("请输入手机号")
            return
        }
        if (city.isNullOrEmpty()) {
            mRootView.showMessage("请选择地址")
            return
        }
        if (address.isNullOrEmpty()) {
            mRootView.showMessage("请输入详细地址")
            return
        }
        // No address_id is sent here, unlike the chg_address call in editAddress.
        val observable = mModel.sh_address(
            is_default = is_default, name = name, phone = phone,
            city = city, address = address, mail_no = mail_no,
            sheng = sheng, shi = shi, qu = qu
        )
        // Success calls showCreatSucc, separate from the showEditSucc that editAddress uses.
        addDispose(observable.runDialogSubscriber(bindLifecycle(), mRootView.currentActivity, true) { mRootView.showCreatSucc() })
    }

}
