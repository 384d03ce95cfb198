/*
 * Drives an address list: ON_CREATE loads the first page, each page marks default addresses as
 * selected before RefreshUtils shows it, and delete and edit calls run behind a dialog and report
 * success to the view.
 */
package com.jalvazo.yuhui.mvp.mine.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.mine.AddressBean
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.mvp.mine.contract.AddressListContract
import com.jalvazo.yuhui.util.RefreshUtils

/**
 * Describe：地址列表
 */
class AddressListPresenter(model: AddressListContract.Model, rootView: AddressListContract.View<AddressBean>) :
    BaseListPresenter<AddressListContract.Model, AddressListContract.View<AddressBean>>(model, rootView) {

    /**
     * First load, neither a refresh nor a load-more.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        //请求数据
        loadData(false, false)
    }

    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        // Pages start at 1, so a page of 0 is raised to 1.
        if (page == 0) page = 1
        val observable = mModel.my_address(page = page)
        // The !! needs list.list to be non-null, and the running dataSize reaches RefreshUtils
        // together with the server's count.
        addDispose(observable.runListSubscriber(mRootView, isRefresh, isLoadMore, success = { list ->
            dataSize += list.list!!.size
            // 找到列表中默认地址
            list.list?.forEach { item ->
                if (item.is_default == 1) {
                    // Only entries with is_default == 1 change; the others keep their current
                    // isSelect.
                    item.isSelect = true
                }
            }
            RefreshUtils.setData(mRootView, isRefresh, isLoadMore, list.list!!, dataSize, list.count)
        }))
    }

    fun delAddress(address_id: Int) {
        val observable = mModel.del_address(address_id = address_id)
        // Success only calls showDelSucc, and the list is not reloaded here.
        addDispose(observable.runDialogSubscriber(bindLifecycle(), mRootView.currentActivity, true) { mRootView.showDelSucc() })
    }

    fun editAddress(address_id: Int?, is_default: Int?, name: String?, phone: String?, city: String?, address: String?,
                    mail_no: String?, sheng: String?, shi: String?, qu: String?
    ) {
        val observable = mModel.chg_address(
            address_id = address_id,
            is_default =  is_default, name = name, phone = phone,
            city = city, address = address, mail_no = mail_no,
            sheng = sheng, shi = shi, qu = qu
        )
        // Unlike EditAdressPresenter.editAddress, no field is checked before the request is sent.
        addDispose(observable.runDialogSubscriber(bindLifecycle(), mRootView.currentActivity, true) { mRootView.setNormalSucc() })
    }

}
