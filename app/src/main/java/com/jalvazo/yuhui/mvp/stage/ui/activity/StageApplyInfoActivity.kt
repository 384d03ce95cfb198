/*
 * Collects a sign-up form for the item identified by p_id and hands the checked values on to
 * StageApplyInfo2Activity. openActivity packs p_id and price into the intent extras, and
 * getBundleExtras reads them back into fields. The next button runs checkInfo, which copies each
 * input into its matching field before goToNext forwards those fields. The two selector TextViews
 * get their text only through showBottomDialog, so checkInfo sees a value there only after the
 * user picks an entry.
 */
package com.jalvazo.yuhui.mvp.stage.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.view.MyEditTextWatcher
import com.blankj.utilcode.util.RegexUtils
import com.fdy.common.base.app.AppManager
import com.fdy.common.mvp.IPresenter
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet

import org.jetbrains.anko.sdk27.coroutines.onClick

class StageApplyInfoActivity: BaseActivity<IPresenter>() {
    companion object {
        /**
         * The activity is started through AppManager, so context is used only to resolve the
         * target class. The extra keys must match those read in getBundleExtras.
         */
        fun openActivity(context: Context, p_id: Int, price: String) {
            val intent = Intent()
            intent.setClass(context, StageApplyInfoActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("p_id", p_id)
            bundle.putString("price", price)
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }

    var p_id: Int = 0
    var name: String = ""
    var age: Int = 0
    var sex: String = ""
    var kouyu: String = ""
    var address: String = ""
    var tell: String = ""
    var price: String = "0"

    override fun getBundleExtras(extras: Bundle?) {
        // Assumes the screen was opened with extras, as openActivity does, because a null bundle
        // throws here. Missing keys fall back to 0 and "0".
        p_id = extras!!.getInt("p_id", 0)
        price = extras!!.getString("price", "0")!!
    }

    override fun initData(savedInstanceState: Bundle?) {
        val tv_title: TextView = findViewById(R.id.stageBarTitle)
        tv_title.text = "报名信息"

        val etName: EditText = findViewById(R.id.etName)
        // The watcher receives both the field and the clear button, which ties that button to this
        // input.
        etName.addTextChangedListener(MyEditTextWatcher(etName, findViewById<ImageButton>(R.id.btnClean)))
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.barBack).onClick {
            finish()
        }

        findViewById<Button>(R.id.btn_grade_next).onClick {
            // goToNext sends the fields that checkInfo fills, so it runs only after every check
            // has passed.
            if (checkInfo()) {
                goToNext()
            }
        }
        findViewById<TextView>(R.id.tv_grade_sex).onClick {
            val items = arrayOf("男", "女", "未知")
            val v: TextView = findViewById(R.id.tv_grade_sex)
            showBottomDialog(items, v)
        }

        findViewById<TextView>(R.id.tv_grade_kouyu).setOnClickListener {
            val items = arrayOf("1周以内", "1月以内", "1年以内")
            val v: TextView = findViewById(R.id.tv_grade_kouyu)
            showBottomDialog(items, v)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun getLayoutResID(): Int = R.layout.activity_stage_apply_info

    override fun initPresenter(savedInstanceState: Bundle?) {
    }

    private fun goToNext() {
        StageApplyInfo2Activity.openActivity(this, p_id, name, age, sex, kouyu, tell, price)
        // Closes this screen once the next one has been started.
        finish()
    }

    private fun showBottomDialog(items: Array<String>, tvGradeKouyu: TextView) {
        // Only the first three entries of items are shown, so the array needs at least three. The
        // click position indexes back into the same array, so the chosen string is written into
        // the given view, whichever selector it is.
        QMUIBottomSheet.BottomListSheetBuilder(this)
            .addItem(items[0])
            .addItem(items[1])
            .addItem(items[2])
            .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                dialog.dismiss()

                tvGradeKouyu.text = items[position]
            }
            .build()
            .show()
    }

    /**
     * Checks the inputs in a fixed order and stops at the first failure with a message. Fields
     * checked before that failure keep their new values. The two selector texts are checked only
     * for being non-empty.
     */
    private fun checkInfo(): Boolean {
        val etName: EditText = findViewById(R.id.etName)
        name = etName.text.toString()
        if (name == "") {
            showMessage("请输入姓名")
            return false
        }

        val etAge: EditText = findViewById(R.id.etAge)
        val etAgeStr = etAge.text.toString()
        if (etAgeStr == "") {
            showMessage("请输入年龄")
            return false
        }

        // Non-numeric text becomes -1 so that it fails the range check below. For example, "abc"
        // gives -1 and is rejected, "25" gives 25 and passes, and "201" fails the upper bound.
        age = etAgeStr.toIntOrNull() ?: -1

        if (age < 0 || age > 200) {
            showMessage("请输入正确的年龄")
            return false
        }

        val tvSex: TextView = findViewById(R.id.tv_grade_sex)
        sex = tvSex.text.toString()
        if (sex == "") {
            showMessage("请选择性别")
            return false
        }

        val tvKouyu: TextView = findViewById(R.id.tv_grade_kouyu)
        kouyu = tvKouyu.text.toString()
        if (kouyu == "") {
            showMessage("请输入学习口语")
            return false
        }

        val etTell: EditText = findViewById(R.id.etTell)
        tell = etTell.text.toString()
        if (tell == "") {
            showMessage("请输入联系电话")
            return false
        }

        // This format check runs after the empty check, so an empty number gets the earlier
        // message instead of this one.
        if (!RegexUtils.isMobileSimple(tell)) {
            showMessage("请输入正确的联系电话")
            return false
        }

        return true
    }
}
