/*
 * Lets the user pick an exam phase and level for the grade test, pay for it, then go on to the
 * test page. Tapping either field asks the presenter for a list, which returns through the
 * load_*_ok callbacks. A bottom sheet then writes the chosen name into that field's text and its
 * id into the field's tag. The next button validates both fields and sends the two tag ids to the
 * presenter's pay call. The order comes back to load_exam_pay_ok, and a payment success from
 * paySucc or a WeChat event code of 0 leads to payOk, which opens the test screen.
 */
package com.jalvazo.yuhui.mvp.grade.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.bean.grade.ExamLevelListBean
import com.jalvazo.yuhui.bean.grade.ExamPayBean
import com.jalvazo.yuhui.bean.grade.ExamPhaseListBean
import com.jalvazo.yuhui.constans.ComParamContact
import com.jalvazo.yuhui.event.WxPayEvent
import com.jalvazo.yuhui.mvp.grade.contract.GradeSign2Contract
import com.jalvazo.yuhui.mvp.grade.contract.GradeSign2Model
import com.jalvazo.yuhui.mvp.grade.contract.GradeSign2Presenter
import com.jalvazo.yuhui.view.MyPayDialogV2
import com.blankj.utilcode.util.ToastUtils
import com.fdy.common.base.app.AppManager
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog

import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.sdk27.coroutines.onClick

class GradeApplyInfo2Activity : BaseActivity<GradeSign2Presenter>(), GradeSign2Contract.View {

    /**
     * Filled from the launch extras in getBundleExtras.
     */
    var age = 0
    var name = ""
    var sex = "" //性别
    var kouyu = "" //口语
    var address = ""
    var tell = ""

    /**
     * jieduan and dengji get the displayed selection text in checkInfo; id gets the order id in
     * load_exam_pay_ok and later becomes the pager_id in payOk.
     */
    var jieduan = ""
    var dengji = ""
    var id = 0
    companion object {

        /**
         * The bundle keys here must match the ones read back in getBundleExtras.
         */
        fun openActivity(
            context: Context,
            name: String,
            age: Int,
            sex: String,
            kouyu: String,
            address: String,
            tell: String
        ) {
            val intent = Intent()
            intent.setClass(context, GradeApplyInfo2Activity::class.java)
            val bundle = Bundle()
            bundle.putString("name", name)
            bundle.putInt("age", age)
            bundle.putString("sex", sex)
            bundle.putString("kouyu", kouyu)
            bundle.putString("tell", tell)
            bundle.putString("address", address)
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_grade_apply_info_two
    }

    /**
     * With null extras the fields keep their defaults: 0 and empty strings.
     */
    override fun getBundleExtras(extras: Bundle?) {
        extras?.let {
            age = extras.getInt("age", 0)
            name = extras.getString("name", "")
            sex = extras.getString("sex", "")
            kouyu = extras.getString("kouyu", "")
            tell = extras.getString("tell", "")
            address = extras.getString("address", "")
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.stageBarTitle).text = "选择级别"
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = GradeSign2Presenter(GradeSign2Model(), this)
    }

    override fun initListener() {

        findViewById<ImageView>(R.id.barBack).onClick {
            finish()
        }
        // The pay request is sent only once checkInfo finds both a phase and a level chosen.
        findViewById<Button>(R.id.btn_grade_next).onClick {
            if (checkInfo()){
                goToNext()
            }


        }
        // Each tap fetches a fresh list, so the sheet always shows the presenter's latest result.
        findViewById<TextView>(R.id.tv_grade_dengji).setOnClickListener { mPresenter.exam_level_list() }
        findViewById<TextView>(R.id.tv_grade_jieduan).onClick { mPresenter.exam_phase_list() }
    }


    /**
     * Parallel name and id lists keep sheet positions aligned, so picking position 2 sets items[2]
     * as the text and itemsIds[2] as the tag.
     */
    override fun load_exam_level_list_ok(t: List<ExamLevelListBean>) {
        val items = ArrayList<String>(t.size)
        val itemsIds = ArrayList<Int>(t.size)
        t.forEach {
            items.add(it.name)
            itemsIds.add(it.id)
        }
        showBottomDialog(items,itemsIds,findViewById<TextView>(R.id.tv_grade_dengji))
    }

    override fun load_exam_phase_list_ok(t: List<ExamPhaseListBean>) {
        val items = ArrayList<String>(t.size)
        val itemsIds = ArrayList<Int>(t.size)
        t.forEach {
            items.add(it.name)
            itemsIds.add(it.id)
        }
        showBottomDialog(items,itemsIds,findViewById<TextView>(R.id.tv_grade_jieduan))
    }

    /**
     * Saves the order id for payOk. Choice 0 pays the order number through Alipay, 1 through
     * WeChat, and any other choice is ignored.
     */
    override fun load_exam_pay_ok(bean: ExamPayBean) {
        id=bean.id
        var dialog = MyPayDialogV2(this, R.style.pay_dialog)
        dialog.show()
        dialog.seMoney("¥" + bean.price)
        dialog.setTitle("订单编号")
        dialog.setClass_type(bean.order_no)
        dialog.setListener { _, which ->
            when (which) {
                0 -> {
                    mPresenter.s_order_payAli(bean.order_no)
                }

                1 -> {
                    mPresenter.s_order_payWX(bean.order_no)
                }

                else -> {
                }
            }
        }
    }

    /**
     * This callback and onWxPayEvent with code 0 both end in payOk.
     */
    override fun paySucc() {
        payOk()
    }

    //微信支付结果
    @Subscribe
    fun onWxPayEvent(payEvent: WxPayEvent) {
        // Only code 0 counts as success; any other code just shows a failure toast.
        if (payEvent.code == 0) {
            payOk()
        } else {
            ToastUtils.showShort("支付失败")
        }
    }



    private fun payOk() {
        val dialog = QMUITipDialog.Builder(this)
            .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
            .setTipWord("支付成功\n正在前往测试")
            .create()
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        // The 1500 ms delay keeps the success tip visible before the test opens. For example,
        // order id 42 gives BASE_URL_V2_TEST?pager_id=42. Finishing afterwards takes this screen
        // off the back stack.
        findViewById<TextView>(R.id.stageBarTitle).postDelayed(
            {
                H5TestActivity.openActivity(
                    this,
                    ComParamContact.AppUrl.BASE_URL_V2_TEST + "?pager_id=" + id,
                    "测试",
                    id,
                    "等级测试",
                    ""
                )
                dialog.dismiss()
                finish()
            },
            1500
        )
    }
    // The selected ids are stored as the tags of the selection views
    private fun goToNext() {
        // checkInfo must pass before this runs, since casting a null tag to Int would throw. The
        // presenter gets the phase id first, then the level id.
        val dengjiId=findViewById<TextView>(R.id.tv_grade_dengji).tag as Int
        val jieduan=findViewById<TextView>(R.id.tv_grade_jieduan).tag as Int
        mPresenter.pay(jieduan,dengjiId)
    }

    /**
     * The given view receives the chosen name as text and its id as tag, and goToNext reads that
     * tag.
     */
    private fun showBottomDialog(items: ArrayList<String>, itemsIds: ArrayList<Int>, tvGradeKouyu: TextView) {
        val builder = QMUIBottomSheet.BottomListSheetBuilder(this)
        items.forEach {
            builder.addItem(it)
        }

        builder.setOnSheetItemClickListener { dialog, itemView, position, tag ->
            dialog.dismiss()
            tvGradeKouyu.text = items[position]
            tvGradeKouyu.tag = itemsIds[position]
        }
            .build()
            .show()
    }
    /**
     * The phase is checked before the level, so when both are empty only the phase message
     * appears. Each field needs both text and a tag to pass.
     */
    private fun checkInfo():Boolean{
      jieduan= findViewById<TextView>(R.id.tv_grade_jieduan).text.toString()
        if (jieduan==""){
            showMessage("请选择阶段")
            return false
        }
        if (findViewById<TextView>(R.id.tv_grade_jieduan).tag==null){
            showMessage("请选择阶段")
            return false
        }
        dengji= findViewById<TextView>(R.id.tv_grade_dengji).text.toString()
        if (dengji==""){
            showMessage("请选择等级")
            return false
        }
        if (findViewById<TextView>(R.id.tv_grade_dengji).tag==null){
            showMessage("请选择等级")
            return false
        }
        return true
    }


}
