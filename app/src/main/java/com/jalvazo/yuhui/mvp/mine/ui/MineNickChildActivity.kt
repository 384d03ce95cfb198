/*
 * Edits the child's name on the same layout and with the same presenter and model as
 * MineNickActivity. It follows the same flow: the "name" extra is placed by openActivity, read
 * into name, and shown with the cursor at the end. The differences are the bar title and that
 * confirm calls modifyChildName. A successful save comes back through modifyOk and closes the
 * screen, and the back button leaves without saving.
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.mvp.mine.contract.MineNickContract
import com.jalvazo.yuhui.mvp.mine.model.MineNickModel
import com.jalvazo.yuhui.mvp.mine.presenter.MineNickPresenter
import com.jalvazo.yuhui.view.MyEditTextWatcher
import com.fdy.common.base.app.AppManager

import kotlinx.android.synthetic.main.activity_mine_info_nick.*
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 个人信息里面 修改孩子名字
 * */
class MineNickChildActivity :BaseActivity<MineNickPresenter>(),MineNickContract.View{
    override fun modifyOk() {
        finish()
    }

    var name = ""
    override fun getBundleExtras(extras: Bundle?) {
        extras?.run {
            // The key must match the one written in openActivity, and an absent key gives "".
            name = getString("name","")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        stageBarTitle.text = "姓名(孩子)"
        etNickName!!.setText(name)
        etNickName!!.setSelection(name.length)
        etNickName!!.addTextChangedListener(MyEditTextWatcher(etNickName!!,
                btnClean!!))
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = MineNickPresenter(MineNickModel(),this)
    }

    override fun initListener() {
        barBack.onClick {
            finish()
        }
        btnSure.onClick {
            // The text is passed unchecked, so an empty field is sent as an empty string.
            mPresenter!!.modifyChildName(etNickName.text.toString())
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_mine_info_nick
    }

    companion object {
        fun openActivity(context: Context, nickName: String){
            Intent().run {
                // The context is only used to resolve the target class, because the launch itself
                // goes through AppManager.
                setClass(context, MineNickChildActivity::class.java)
                val bundle = Bundle()
                bundle.putString("name", nickName)
                putExtras(bundle)
                AppManager.getAppManager().startActivity(this)
            }
        }
    }
}
