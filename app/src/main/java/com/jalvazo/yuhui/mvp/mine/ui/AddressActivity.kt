/*
 * Lists the user's saved shipping addresses in a refreshable list and, in some modes, lets the
 * user pick one and pass it on. The mode read in getBundleExtras decides which footer views
 * initData shows and whether a tap marks a row as selected. The confirm button either posts the
 * chosen address over EventBus for an order, or posts it and also returns a joined address string
 * as the activity result. Swipe and item-button actions go through the presenter, and its success
 * callbacks and an ADDRESS_SUCC event reload the list with superLoadData(false, false).
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseListActivity
import com.jalvazo.yuhui.bean.mine.AddressBean
import com.jalvazo.yuhui.event.EventCode
import com.jalvazo.yuhui.event.OrderAdressEvent
import com.jalvazo.yuhui.mvp.mine.adapter.AddressAdapter
import com.jalvazo.yuhui.mvp.mine.contract.AddressListContract
import com.jalvazo.yuhui.mvp.mine.model.AddressListModel
import com.jalvazo.yuhui.mvp.mine.presenter.AddressListPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fdy.common.base.app.AppManager
import com.fdy.common.event.BaseEvent
import com.fdy.common.view.titlebar.widget.CommonTitleBar
import kotlinx.android.synthetic.main.activity_address.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 收货地址列表页面
 */
class AddressActivity : BaseListActivity<AddressListPresenter, AddressAdapter, AddressBean>(),
        AddressListContract.View<AddressBean> {

    /**
     * Screen mode, one of the companion constants; it starts at 0, which is MY_ADDRESS.
     */
    private var type=0

    companion object {
        const val MY_ADDRESS = 0
        const val ORDER = 1
        const val TEXT_NEXT = 2

        /**
         * Stores the mode under "TYPE", the same key getBundleExtras reads back.
         */
        fun openActivity(context: Context, type: Int) {
            val intent = Intent()
            intent.setClass(context, AddressActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("TYPE", type)
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }

    override fun getBundleExtras(extras: Bundle?) {
        // The !! throws if the activity is started without extras, and a bundle with no "TYPE"
        // entry gives 0, which is MY_ADDRESS.
        type = extras!!.getInt("TYPE")
    }

    override fun initData(savedInstanceState: Bundle?) {
        // In MY_ADDRESS the confirm footer is hidden, so the MY_ADDRESS branch in the click
        // handler below is never reached; the else branch leaves tv_text_two and text_two as the
        // layout defines them.
        when(type){
            MY_ADDRESS->{
                view_btn.visibility=View.GONE
                btn_confirm.visibility=View.GONE
                tv_text_two.visibility=View.GONE
                text_two.visibility=View.GONE
            }
            ORDER->{
                view_btn.visibility=View.VISIBLE
                btn_confirm.text="提交订单"
                btn_confirm.visibility=View.VISIBLE
                tv_text_two.visibility=View.GONE
                text_two.visibility=View.GONE
            }
            TEXT_NEXT->{
                view_btn.visibility=View.VISIBLE
                btn_confirm.text="下一步"
                btn_confirm.visibility=View.VISIBLE
                tv_text_two.visibility=View.VISIBLE
                text_two.visibility=View.VISIBLE
            }
            else->{
                view_btn.visibility=View.GONE
                btn_confirm.visibility=View.GONE
            }
        }
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = AddressListPresenter(AddressListModel(), this)
    }

    override fun initListener() {
        titleBar.setListener(object : CommonTitleBar.OnTitleBarListener {
            override fun onClicked(v: View?, action: Int, extra: String?) {
                when (action) {
                    CommonTitleBar.ACTION_LEFT_BUTTON -> {
                        finish()
                    }
                }
            }
        })
        //增加收货地址
        titleBar.rightCustomView.onClick {
            EditAddressActivity.openActivity(this@AddressActivity, EditAddressActivity.ADD)
        }
        mAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // Guards against clicks that arrive while the list is empty.
                if (adapter.data.size > 0) {
                    selectAddress(position)
                }
            }
        }

        mAdapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                if (adapter.data.size > 0) {
                    when (view.id) {
                        R.id.iv_selected -> {
                            selectAddress(position)
                        }
                        R.id.tv_edit -> {
                            // Passes the tapped row's bean so the edit screen opens pre-filled.
                            EditAddressActivity.openActivity(this@AddressActivity, EditAddressActivity.EDIT, mAdapter.getData().get(position))
                        }
                    }
                }
            }
        }
        //左右滑动监听
        mAdapter.onSwipeMenuListenner = object :AddressAdapter.OnSwipeMenuListenner{
            // Resends the whole row unchanged except for the second argument, fixed at 1; on
            // success the presenter calls setNormalSucc, which reloads the list.
            override fun normal(position: Int) {
                if(mAdapter.data.size>0){
                    mPresenter.editAddress(mAdapter.data[position].id,1,
                            mAdapter.data[position].name,
                            mAdapter.data[position].phone,
                            mAdapter.data[position].city,
                            mAdapter.data[position].address,
                            mAdapter.data[position].mail_no,
                            mAdapter.data[position].sheng,
                            mAdapter.data[position].shi,
                            mAdapter.data[position].qu)
                }
            }
         
            // On success the presenter calls showDelSucc, which reloads the list.
            override fun delete(position: Int) {
                if(mAdapter.data.size>0){
                    mPresenter.delAddress(mAdapter.data[position].id)
                }
            }

        }

        btn_confirm.onClick {
            when(type){
                MY_ADDRESS->{
                    
                }
                ORDER->{
                    var bean:AddressBean ?= null
                    // Keeps the last row with isSelect true; selectAddress leaves at most one such
                    // row. If no row is selected, the click does nothing.
                    for(result in mAdapter.getData()){
                        if(result.isSelect==true){
                            bean=result
                        }
                    }
                    if(bean != null){
                        // The order screen receives only the id and phone, not the whole bean.
                        var payObj1 = BaseEvent(EventCode.SELECTED_ADDTRSS_ORDER,OrderAdressEvent(bean!!.id,bean!!.phone))
                        EventBus.getDefault().post(payObj1)
                        finish()
                    }
                }
                TEXT_NEXT->{
                    var bean:AddressBean ?= null
                    for(result in mAdapter.getData()){
                        if(result.isSelect==true){
                            bean=result
                        }
                    }
                    if(bean != null){
                        // Unlike ORDER, this posts the full bean under a different event code.
                        var payObj1 = BaseEvent(EventCode.SELECTED_ADDTRSS_TEST,bean)
                        EventBus.getDefault().post(payObj1)
                        // Joins sheng, shi, qu and address with no separator, returns the result
                        // to the caller and finishes.
                        onAddressSelected("${bean.sheng}${bean.shi}${bean.qu}${bean.address}")
                    }
                }
            }
            
        }


    }

    private fun selectAddress(position: Int) {
        when(type){
            // The literal 0 is MY_ADDRESS, so taps select nothing in that mode.
            0->{

            }
            ORDER,TEXT_NEXT->{
                // Only the tapped index ends up true. For example, tapping position 2 in a
                // four-row list clears rows 0, 1 and 3. notifyDataSetChanged runs once per row,
                // not once in total.
                mAdapter.getData().forEachIndexed { index, addreaa ->
                    addreaa.isSelect = position == index
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The caller reads the string from the "address" extra with RESULT_OK.
     */
    private fun onAddressSelected(address: String) {
        val intent = Intent()
        intent.putExtra("address", address)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun getLayoutResID(): Int = R.layout.activity_address

    override fun initAdapter() {
        val data = mutableListOf<AddressBean>()
        // The adapter gets the mode when it is built, so it relies on getBundleExtras having
        // already set type; the list starts empty and the presenter's load fills it.
        mAdapter = AddressAdapter(R.layout.item_address, data,type)
    }

    override fun initRecyclerViewSetting() {
        // Turns on pull-to-refresh for the list.
        openRefresh()
    }

    override fun showDelSucc() {
        // Reloads so the deleted row disappears.
        mPresenter.superLoadData(false,false)
    }
    

    //editSucc
    override fun setNormalSucc() {
        // Reloads so the list shows the updated row.
        mPresenter.superLoadData(false,false)
    }

    /**
     * Returning true makes this screen receive events through onEvent.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(baseEvent: BaseEvent<*>) {
        // Only ADDRESS_SUCC triggers a reload, for example after an address is added or edited
        // elsewhere; other codes are ignored.
        when (baseEvent.code) {
            EventCode.ADDRESS_SUCC -> {
                mPresenter.superLoadData(false,false)
            }
        }
    }

}
