/*
 * Collects an applicant's name, age, sex, spoken-practice choice, address and phone for a grade
 * test, validates them and sends them to GradeSignPresenter. The "from" extra picks the path. A
 * value of 0 books an appointment with exam_appointment and, in loadOK, hands the values on to
 * GradeApplyInfo2Activity. Any other value updates record "id" through setData and shows a success
 * dialog. The sex and spoken-practice fields are filled from bottom sheets, and the address is
 * filled when an event-bus event arrives after AddressActivity. checkInfo must run before
 * goToNext, because it copies the on-screen values into the fields that both the submit and loadOK
 * read.
 */
package com.jalvazo.yuhui.mvp.grade.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.bean.mine.AddressBean
import com.jalvazo.yuhui.event.EventCode
import com.jalvazo.yuhui.mvp.grade.contract.GradeSignContract
import com.jalvazo.yuhui.mvp.grade.contract.GradeSignModel
import com.jalvazo.yuhui.mvp.grade.contract.GradeSignPresenter
import com.jalvazo.yuhui.mvp.mine.ui.AddressActivity
import com.jalvazo.yuhui.view.MyEditTextWatcher
import com.blankj.utilcode.util.RegexUtils
import com.fdy.common.base.app.AppManager
import com.fdy.common.event.BaseEvent
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.sdk27.coroutines.onClick

class GradeApplyInfoActivity : BaseActivity<GradeSignPresenter>(), GradeSignContract.View {

    companion object {

        /**
         * 跳转的类型
         */
        const val TEST_OFF_LINE = 1
        /**
         * Matches the from == 0 checks in loadOK and goToNext; TEST_OFF_LINE is 1, but any value
         * other than 0 takes the offline path.
         */
        const val TEST_ON_LINE = 0


        /**
         * 跳转到GradeApplyInfoActivity
         */
        fun openActivity(context: Context, from: Int, id: Int) {
            // The extras are read back in getBundleExtras under the same "from" and "id" keys.
            val intent = Intent()
            intent.setClass(context, GradeApplyInfoActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("from", from)
            bundle.putInt("id", id)
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }

    }


    /**
     * Defaults to 0, so a launch without extras takes the online path.
     */
    var from = 0
    /**
     * 用来标识需要修改数据的id
     */
    var id = 0
    /**
     * 显示一些必要信息
     */
    var name = ""
    /**
     * Set only by checkInfo; these fields hold the last validated input and are what goToNext and
     * loadOK send on.
     */
    var age = 0
    var sex: String = ""
    var kouyu: String = ""
    var address: String = ""
    var tell: String = ""


    /**
     * Uses the values checkInfo stored rather than re-reading the form, so edits made after
     * pressing next are not passed on.
     */
    override fun loadOK() {

        //如果来自于online test 就跳转到2页面
        if (from == 0) {
            GradeApplyInfo2Activity.openActivity(this, name, age, sex, kouyu, address, tell)
            finish()
        } else {
            // Offline path: the dialog's only action closes both the dialog and this screen.
            QMUIDialog.MessageDialogBuilder(this).setMessage("请保持电话畅通，稍后工作人员将会与您取取得联系").setTitle("恭喜您报名成功")
                    .addAction("返回等级测试首页") { dialog, index ->
                        dialog?.dismiss()
                        finish()
                    }.create().show()
        }
    }

    override fun getBundleExtras(extras: Bundle?) {
        if (extras != null) {
            from = extras.getInt("from", 0)
            /**
             * 如果from 1 可能需要修改数据
             */
            id = extras.getInt("id", 0)
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }


    override fun getLayoutResID(): Int {
        return R.layout.activity_grade_apply_info
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.stageBarTitle).text = "报名信息"
        val etName = findViewById<EditText>(R.id.etName)

        etName.addTextChangedListener(MyEditTextWatcher(etName, findViewById<ImageButton>(R.id.btnClean)))
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = GradeSignPresenter(GradeSignModel(), this)
    }

    override fun initListener() {


        findViewById<ImageView>(R.id.barBack).onClick { finish() }

        //去下一步

        findViewById<Button>(R.id.btn_grade_next).onClick {

            if (checkInfo()) {
                //提交一次报名,如果来自于添加测试就提交，如果是onlinetest就跳转到2页面
                goToNext()
            }
        }


        findViewById<TextView>(R.id.tv_grade_sex).onClick {
            val chooseName = arrayOf("男", "女")
            showBottomDialog(chooseName, findViewById<TextView>(R.id.tv_grade_sex))
        }

        //口语测试
        findViewById<TextView>(R.id.tv_grade_kouyu).setOnClickListener {
            val chooseName = arrayOf("1周以内", "1月以内", "1年以内")
            showBottomDialog(chooseName, findViewById<TextView>(R.id.tv_grade_kouyu))
        }
        //地址
        findViewById<TextView>(R.id.tv_grade_address).onClick {
            val intent = Intent()
            intent.setClass(this@GradeApplyInfoActivity, AddressActivity::class.java)
            val bundle = Bundle()
            // The chosen address does not come back as an activity result; it arrives later
            // through onEvent.
            bundle.putInt("TYPE", 2)
            intent.putExtras(bundle)

            startActivity(intent)
        }
    }

    /**
     * 提交数据
     */
    private fun goToNext() {
        // from == 0 books an appointment; otherwise the record with the id from the launch extras
        // is updated with the same values.
        if (from == 0) {
            mPresenter.exam_appointment(name, sex, kouyu, "", age.toString(), address, tell)
        } else {
            mPresenter.setData(id, name, sex, kouyu, "", age.toString(), address, tell)
        }
    }

    /**
     * 底部弹窗
     */
    private fun showBottomDialog(items: Array<String>, tvGradeKouyu: TextView) {
        // Shared by the sex and spoken-practice pickers; the chosen item's text is written into
        // the passed TextView, and checkInfo later reads that text back as the value.
        val builder = QMUIBottomSheet.BottomListSheetBuilder(this@GradeApplyInfoActivity)
        items.forEach { builder.addItem(it) }
        builder.setOnSheetItemClickListener { dialog, itemView, position, tag ->
            dialog.dismiss()
            tvGradeKouyu.text = items[position]
        }.build().show()
    }

    /**
     * 检查数据
     */
    private fun checkInfo(): Boolean {
        // Checks stop at the first failure and show one message, so fields checked later keep
        // their previous values. Only the empty string is rejected, so a name made of spaces
        // passes.
        name = findViewById<EditText>(R.id.etName).text.toString()
        if (name == "") {
            showMessage("请输入姓名")
            return false
        }

        val strAge = findViewById<EditText>(R.id.etAge).text.toString()
        if (strAge == "") {
            showMessage("请输入年龄")
            return false
        }
        try {
            // toInt throws for non-digits or values beyond Int range, such as "abc" or
            // "3000000000", which lead to the wrong-age message; "-5" parses and is accepted.
            age = strAge.toInt()
        } catch (e: NumberFormatException) {
            showMessage("请输入正确年龄")
            e.printStackTrace()
            return false
        }


        sex = findViewById<TextView>(R.id.tv_grade_sex).text.toString()
        if (sex == "") {
            showMessage("请选择性别")
            return false
        }


        kouyu = findViewById<TextView>(R.id.tv_grade_kouyu).text.toString()
        if (kouyu == "") {
            showMessage("请输入学习口语")
            return false
        }


        address = findViewById<TextView>(R.id.tv_grade_address).text.toString()
        if (address == "") {
            showMessage("选择地址")
            return false
        }

        tell = findViewById<EditText>(R.id.etTell).text.toString()
        if (tell == "") {
            showMessage("请输入联系电话")
            return false
        }

        // A non-empty phone must also pass RegexUtils.isMobileSimple before the form counts as
        // valid.
        if (!RegexUtils.isMobileSimple(tell)) {
            showMessage("请输入正确的联系电话")
            return false
        }

        return true
    }


    /**
     * event bus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(baseEvent: BaseEvent<Any>) {
        // Events with any other code are ignored.
        if (baseEvent.code == EventCode.SELECTED_ADDTRSS_TEST) {
            // The cast expects this event code to carry an AddressBean. The shown text joins
            // sheng, shi, qu and address with no separator, and checkInfo later reads it as the
            // address.
            val addressBean = baseEvent.t as AddressBean
            //显示地址
            findViewById<TextView>(R.id.tv_grade_address).text = "${addressBean.sheng}${addressBean.shi}${addressBean.qu}${addressBean.address}"
        }
    }
}
