/*
 * Lets the user create a new address or edit an existing one, with the mode chosen by the TYPE
 * extra, and sends the form to the presenter. getBundleExtras stores the mode and an optional
 * AddressBean, and initView uses those values to set the title and fill the form. The region ids,
 * names and code picked in AddressDialog are kept in fields until the confirm button sends them
 * along with the typed text. After the presenter reports success, an ADDRESS_SUCC event is posted
 * on the default EventBus and the screen closes.
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.bean.common.JsonCity
import com.jalvazo.yuhui.bean.mine.AddressBean
import com.jalvazo.yuhui.mvp.mine.contract.EditAdressContract
import com.jalvazo.yuhui.mvp.mine.model.EditAdressModel
import com.jalvazo.yuhui.mvp.mine.presenter.EditAdressPresenter
import com.jalvazo.yuhui.view.AddressDialog
import com.jalvazo.yuhui.view.ClearEditTextWatcher
import com.fdy.common.base.app.AppManager
import com.fdy.common.event.BaseEvent
import com.fdy.common.view.titlebar.widget.CommonTitleBar

import kotlinx.android.synthetic.main.activity_edit_address.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk27.coroutines.onClick
import com.jalvazo.yuhui.event.EventCode

/**
 * 新增/编辑地址
 */
class EditAddressActivity : BaseActivity<EditAdressPresenter>(), EditAdressContract.View {
    /**
     * This starts as ADD but becomes null if no extras bundle arrives. In that case no title is
     * set and the confirm button matches neither branch, so nothing is sent.
     */
    private var type:Int? = 0
    private var addressBean:AddressBean? = null;
    /**
     * These hold the province, city and district names. Only the address dialog sets them, so an
     * edit that never opens the dialog sends all three as null.
     */
    var sheng: String? = null
    var shi: String? = null
    var qu: String? = null
    var oneId = ""
    var twoId = ""
    var threeId = ""
    /**
     * This is sent as the mail number. A region pick overwrites it with the district code, so
     * after a pick it equals threeId.
     */
    var code: String =""
    /**
     * These are set only from an existing bean, so a new address sends 0 for both.
     */
    private var is_default = 0
    private var address_id = 0
    companion object {
        const val ADD = 0;
        const val EDIT = 1;
        /**
         * 开启
         */
        fun openActivity(context: Context, type:Int, addressBean:AddressBean?) {
            // The bean may be null. In that case getParcelable later returns null and the form
            // stays blank.
            var intent = Intent()
            intent.setClass(context, EditAddressActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("TYPE",type)
            bundle.putParcelable("address",addressBean)
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }

        /**
         * 开启
         */
        fun openActivity(context: Context, type:Int) {
            // Without an address extra, initView leaves every field empty, which suits the add
            // flow.
            var intent = Intent()
            intent.setClass(context, EditAddressActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("TYPE",type)
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }
    override fun getBundleExtras(extras: Bundle?) {
        // getInt returns 0 when TYPE is missing, and 0 equals ADD. A null extras bundle gives null
        // instead.
        type = extras?.getInt("TYPE")
        extras?.getParcelable<AddressBean>("address")
        addressBean = extras?.getParcelable("address")

    }

    override fun initView(savedInstanceState: Bundle?) {
        // A TYPE other than ADD or EDIT leaves the title unchanged.
        if (type == ADD){
            titleBar.centerTextView.text = "新增地址"
        }else if (type == EDIT){
            titleBar.centerTextView.text = "编辑地址"
        }
        // This block runs only when a bean was passed, so the add flow skips it.
        addressBean?.run {
            et_name.setText(addressBean?.name)
            et_phone.setText(addressBean?.phone)
            et_address.setText(addressBean?.sheng + addressBean?.shi + addressBean?.qu)
            et_address_detail.setText(addressBean?.address)
            // The city id, default flag, id and mail number are restored. threeId, the area id
            // that confirm sends as city, takes the saved city, so an edit keeps its area until
            // the address dialog picks another.
            twoId = addressBean!!.city
            threeId = addressBean!!.city
            is_default = addressBean!!.is_default
            address_id = addressBean!!.id
            code = addressBean!!.mail_no
        }

    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = EditAdressPresenter(EditAdressModel(),this)
    }


    override fun initListener() {
        et_name.addTextChangedListener(ClearEditTextWatcher(et_name,iv_clear_name))
        et_phone.addTextChangedListener(ClearEditTextWatcher(et_phone,iv_clear_phone))
        et_address_detail.addTextChangedListener(ClearEditTextWatcher(et_address_detail,iv_clear_address_detail))
        titleBar.setListener(object : CommonTitleBar.OnTitleBarListener{
            override fun onClicked(v: View?, action: Int, extra: String?) {
                when(action){
                    CommonTitleBar.ACTION_LEFT_BUTTON ->{
                        finish()
                    }
                }
            }

        })
        et_address.onClick {
            // A new dialog is built on each tap. The listener is attached right after show and
            // before the user can make a pick.
            val fragment = AddressDialog.newInstance()
            fragment.show(this@EditAddressActivity.supportFragmentManager,"addressDialog")
            fragment.onSelectAddresslistenner = object : AddressDialog.OnSelectAddresslistenner{
                override fun onSelectAddress(one: JsonCity, two: JsonCity, three: JsonCity) {
                    oneId = one.code
                    twoId = two.code
                    threeId = three.code
                    code = three.code
                    // The names are joined without separators, so picking A, B and C shows ABC.
                    et_address.text = "${one.name}${two.name}${three.name}"

                    sheng = one.name
                    shi = two.name
                    qu = three.name
                }
            }
        }
        btn_confirm.onClick {
            // Example: in EDIT mode with no region pick, the request carries the bean's id and
            // is_default, the saved city as threeId, the bean's mail_no as code, and null names.
            when(type){
                ADD -> {
                    mPresenter.creatAddress(
                        is_default, et_name.text.toString(),
                        et_phone.text.toString(),
                        threeId,
                        et_address_detail.text.toString(),
                        code,sheng,shi,qu
                    )
                }
                EDIT ->{
                    mPresenter.editAddress(
                        address_id,is_default,et_name.text.toString(),
                        et_phone.text.toString(),
                        threeId,
                        et_address_detail.text.toString(),
                        code,sheng,shi,qu
                    )
                }
            }
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_edit_address
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    /**
     * Both success callbacks post the same event code, so a receiver cannot tell a create from an
     * edit. finish then returns to the previous screen.
     */
    override fun showEditSucc() {
        EventBus.getDefault().post(BaseEvent<Any>(EventCode.ADDRESS_SUCC))
        finish()
    }

    override fun showCreatSucc() {
        EventBus.getDefault().post(BaseEvent<Any>(EventCode.ADDRESS_SUCC))
        finish()
    }

}
