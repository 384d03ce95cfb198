/*
 * Password-change screen. All behaviour is wired in initListener, and the other lifecycle hooks
 * are left empty. Three password fields (old, new, repeated new) each have an eye icon that
 * switches the field between masked and plain text. The confirm button checks the fields locally,
 * then sends the change through UserService.set_password with the mobile number held in
 * UserInfoSp. The request is wrapped in a DialogSubscriber bound to this activity and handed to
 * addDispose. Other code opens the screen through openActivity.
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.http.DialogSubscriber
import com.jalvazo.yuhui.http.api.UserService
import com.jalvazo.yuhui.util.DialogUtils
import com.jalvazo.yuhui.view.dialog.YHDialog
import com.jalvazo.yuhui.view.dialog.listenner.IDialog
import com.fdy.common.base.app.AppManager
import com.fdy.common.mvp.IPresenter

import kotlinx.android.synthetic.main.activity_modify_pwd.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import com.fdy.common.view.titlebar.widget.CommonTitleBar

class ModifyPwdActivity : BaseActivity<IPresenter>() {


    override fun getLayoutResID(): Int = R.layout.activity_modify_pwd

    override fun initPresenter(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    /**
     * Titlebar callbacks with other actions are ignored, so only the left button closes the
     * screen.
     */
    override fun initListener() {
        titleBar.setListener { v, action, extra ->
            // action 2: left title bar button
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish()
            }
        }
        // The icon's isSelected flag doubles as the visibility state: selected means plain text is
        // shown, unselected means masked. Each tap flips the flag and the transformation together,
        // and setSelection puts the cursor back at the end of the existing text.
        iv_show_hine_pwd.onClick {
            if (iv_show_hine_pwd.isSelected) {
                iv_show_hine_pwd.isSelected = false
                et_pwd.transformationMethod = PasswordTransformationMethod.getInstance()
                et_pwd.setSelection(et_pwd.text.length)
            } else {
                iv_show_hine_pwd.isSelected = true
                et_pwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                et_pwd.setSelection(et_pwd.text.length)
            }
        }
        // Same toggle pattern as above, applied to the old-password field with its own icon and
        // state.
        iv_show_hine_old_pwd.onClick {
            if (iv_show_hine_old_pwd.isSelected) {
                iv_show_hine_old_pwd.isSelected = false
                et_old_pwd.transformationMethod = PasswordTransformationMethod.getInstance()
                et_old_pwd.setSelection(et_old_pwd.text.length)
            } else {
                iv_show_hine_old_pwd.isSelected = true
                et_old_pwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                et_old_pwd.setSelection(et_old_pwd.text.length)
            }
        }
        // Same toggle pattern again for the repeat field; the three toggles share no state.
        iv_show_hine_pwd_1.onClick {
            if (iv_show_hine_pwd_1.isSelected) {
                iv_show_hine_pwd_1.isSelected = false
                et_pwd_1.transformationMethod = PasswordTransformationMethod.getInstance()
                et_pwd_1.setSelection(et_pwd_1.text.length)
            } else {
                iv_show_hine_pwd_1.isSelected = true
                et_pwd_1.transformationMethod = HideReturnsTransformationMethod.getInstance()
                et_pwd_1.setSelection(et_pwd_1.text.length)
            }
        }
        btn_confirm.onClick {
            // The checks run in a fixed order and stop at the first failure, so leaving all three
            // fields empty shows only the old-password prompt.
            if (et_old_pwd.text.toString().isEmpty()) {
                showMessage("请输入旧密码")
                return@onClick
            }
            if (et_pwd.text.toString().isEmpty()) {
                showMessage("请输入新密码")
                return@onClick
            }
            if (et_pwd_1.text.toString().isEmpty()) {
                showMessage("请再次输入新密码")
                return@onClick
            }
            // The comparison is an exact string match, so "abc1" against "abc2" opens the dialog
            // and no request is sent. Two identical but empty values cannot reach this point.
            if (et_pwd_1.text.toString() != et_pwd.text.toString()) {
                YHDialog.Builder(this@ModifyPwdActivity, supportFragmentManager)
                        .setTag("dialog")
                        .setTitle("提示").setContent("两次输入密码不一致")
                        .setCancelableOutSide(true)
                        .setCancelable(true)
                        .setPositiveButton("好的",IDialog.OnClickListener{dialog->
                            dialog.dismiss()
                        }).show()
                return@onClick
            }
            // Both new-password entries are sent to the server, not just one.
            addDispose(UserService.set_password(UserInfoSp.instance.mobile,et_old_pwd.text.toString(),et_pwd.text.toString(),et_pwd_1.text.toString())
                    .subscribeWith(object : DialogSubscriber<Any>(this@ModifyPwdActivity){
                        override fun onSuccuss(t: Any) {
                            // On success only a tip dialog is shown; the screen stays open and the
                            // fields are not cleared.
                            DialogUtils.showTipDialog(supportFragmentManager,"修改成功")
                        }
                    }))

        }

    }

    override fun getBundleExtras(extras: Bundle?) {

    }

    companion object {
        /**
         * The context is only used to resolve the class. The start itself goes through AppManager
         * with an empty extras Bundle.
         */
        fun openActivity(context: Context) {
            var intent = Intent()
            intent.setClass(context, ModifyPwdActivity::class.java)
            intent.putExtras(Bundle())
            AppManager.getAppManager().startActivity(intent)
        }
    }


}
