/*
 * Collects the address for a stage sign-up and submits it together with the personal details
 * passed in from the previous step. openActivity packs those details into extras, and
 * getBundleExtras copies them back into fields. Logged-in users pick a saved address from
 * AddressActivity. Other users choose a province, city and district in AddressDialog and type the
 * detail. checkInfo builds the address string, the presenter sends it, and success (applyOk, or a
 * WeChat pay event with code 0) shows a tip, then closes the screen.
 */
package com.jalvazo.yuhui.mvp.stage.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.bean.common.JsonCity
import com.jalvazo.yuhui.bean.stage.PerformPayBean
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.event.WxPayEvent
import com.jalvazo.yuhui.mvp.mine.ui.AddressActivity
import com.jalvazo.yuhui.mvp.stage.contract.StageApplyInfoC
import com.jalvazo.yuhui.mvp.stage.model.StageApplyInfoModel
import com.jalvazo.yuhui.mvp.stage.presenter.StageApplyInfoPresenter
import com.jalvazo.yuhui.util.DialogUtils
import com.jalvazo.yuhui.view.AddressDialog
import com.fdy.common.base.app.AppManager
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

import kotlinx.android.synthetic.main.activity_stage_apply_info_two.*
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.sdk27.coroutines.onClick

class StageApplyInfo2Activity : BaseActivity<StageApplyInfoPresenter>(), StageApplyInfoC.View {

    /**
     * Filled from extras by getBundleExtras, under the same keys that openActivity writes.
     */
    var p_id = 0
    var age = 0
    var name = ""
    var sex = ""
    var kouyu = ""
    /**
     * Never read from extras; checkInfo sets it just before the presenter call.
     */
    var address = ""
    var tell = ""
    /**
     * Stored as text, with "0" used when the extra is missing.
     */
    var price = "0"

    /**
     * Presenter callback after sentInfo succeeds; it goes straight to the success tip, with no
     * payment step.
     */
    override fun applyOk() {
        payOk()
    }

    /**
     * A null bundle leaves every field at its default; a missing key falls back to 0, "" or "0".
     */
    override fun getBundleExtras(extras: Bundle?) {
        extras?.let {
            p_id = it.getInt("p_id", 0)
            age = it.getInt("age", 0)
            name = it.getString("name", "")
            sex = it.getString("sex", "")
            kouyu = it.getString("kouyu", "")
            tell = it.getString("tell", "")
            price = it.getString("price", "0")
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_stage_apply_info_two
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.stageBarTitle).text = "报名信息"

        // checkInfo branches on the same login flag to choose which inputs to read, so this
        // visibility split must match it.
        if (UserInfoSp.instance.isLogin) {
            findViewById<LinearLayout>(R.id.llUnLogin).visibility = View.GONE
            findViewById<FrameLayout>(R.id.flSelectAddress).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.llUnLogin).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.flSelectAddress).visibility = View.GONE
        }
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = StageApplyInfoPresenter(StageApplyInfoModel(), this)
    }

    override fun initListener() {
        barBack.onClick {
            finish()
        }

        btn_grade_next.onClick {
            if (checkInfo()) {
                // Maps the sex text to a code: "男" gives 1, "女" gives 2, and any other value,
                // including "", gives 0.
                val stype = when(sex) {
                    "男" -> 1
                    "女" -> 2
                    else -> 0
                }
                mPresenter.sentInfo(p_id, name, "", age, stype, kouyu, address, tell)
            }
        }

        // Request code 1 is the only code onActivityResult accepts, so both places must change
        // together.
        tv_grade_jieduan.onClick {
            val intent = Intent()
            intent.setClass(this@StageApplyInfo2Activity, AddressActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("TYPE", 2)
            intent.putExtras(bundle)
            startActivityForResult(intent, 1)
        }

        et_address.onClick {
            val addressDialog = AddressDialog.newInstance()
            addressDialog.show(supportFragmentManager, "addressDialog")
            addressDialog.onSelectAddresslistenner = object : AddressDialog.OnSelectAddresslistenner {
                override fun onSelectAddress(one: JsonCity, two: JsonCity, three: JsonCity) {
                    // The three names are joined with no separator, and the result is later
                    // prefixed to the typed detail.
                    et_address.text = one.name + two.name + three.name
                }
            }
        }
    }

    override fun perform_pay_ok(bean: PerformPayBean) {
        // The server's price, order number and name feed the pay dialog, and its completion lambda
        // reuses the same success flow.
        DialogUtils.showPay(this, this, "perform", bean.price, bean.order_no, bean.name) { payOk() }

    }

    /**
     * 处理微信支付回调
     */

    @Subscribe
    fun onWxPayEvent(payEvent: WxPayEvent) {
        // Code 0 counts as success; any other code only shows a failure tip and leaves the screen
        // open.
        if (payEvent.code == 0) {
            payOk()
        } else {
            payFail()
        }
    }

    private fun goToNext() {
        mPresenter.perform_pay(p_id)
    }


    private fun payFail() {
        QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord("支付失败")
                .create()
                .show()
    }

    private fun payOk() {
        val dialog = QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord("恭喜报名完成")
                .create()
        dialog.show()
        // The delay is posted on a view so the success tip stays visible for 1.5 seconds before
        // the dialog is dismissed and the activity finishes.
        stageBarTitle.postDelayed({ dialog.dismiss(); finish() }, 1500)
    }

    /**
     * Stops at the first empty input, shows its message and returns false; on success it also
     * writes the address field as a side effect.
     */
    private fun checkInfo(): Boolean {
        if (UserInfoSp.instance.isLogin) {
            address = tv_grade_jieduan.text.toString()
            if (address == "") {
                showMessage("请选择地址")
                return false
            }
        } else {
            val province = et_address.text.toString()
            if (TextUtils.isEmpty(province)) {
                showMessage("请选择省市区")
                return false
            }
            val detail = et_address_2.text.toString()
            if (TextUtils.isEmpty(detail)) {
                showMessage("请填写详情地址")
                return false
            }
            // For example, a dialog text of "ABC" plus a detail of "D1" gives the address "ABCD1".
            address = province + detail
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled pick leaves the current text unchanged; an OK result without an "address"
        // extra clears the text.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            data?.let {
                tv_grade_jieduan.text = it.getStringExtra("address")
            }
        }
    }

    companion object {
        /**
         * The context only names the component; the launch itself goes through AppManager.
         */
        fun openActivity(context: Context, p_id: Int, name: String, age: Int, sex: String, kouyu: String, tell: String, price: String) {
            val intent = Intent()
            intent.setClass(context, StageApplyInfo2Activity::class.java)
            val bundle = Bundle()
            bundle.putInt("p_id", p_id)
            bundle.putString("name", name)
            bundle.putInt("age", age)
            bundle.putString("sex", sex)
            bundle.putString("kouyu", kouyu)
            bundle.putString("tell", tell)
            bundle.putString("price", price)
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }
}
