/*
 * Lets the user edit a nickname in one text field. openActivity packs the current nickname under
 * the "name" extra and starts the screen through AppManager, getBundleExtras copies it into name,
 * and initData shows it with the cursor at the end. The confirm button sends the field's text to
 * the presenter's modify, and the presenter reports success by calling modifyOk, which closes the
 * screen.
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

class MineNickActivity :BaseActivity<MineNickPresenter>(),MineNickContract.View{
    override fun modifyOk() {
        finish()
    }

    /**
     * Stays empty when no extras arrive or the "name" key is missing, because getString falls back
     * to "".
     */
    var name = ""
    override fun getBundleExtras(extras: Bundle?) {
        extras?.run {
            name = getString("name","")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        stageBarTitle.text = "修改昵称"
        // initData relies on name already having been filled by getBundleExtras.
        etNickName!!.setText(name)
        // Puts the cursor after the last character; for example, "abc" gives index 3.
        etNickName!!.setSelection(name.length)
        etNickName!!.addTextChangedListener(MyEditTextWatcher(etNickName!!,
                btnClean!!))
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        // This activity is passed in as the View, so the presenter can call modifyOk back on it.
        mPresenter = MineNickPresenter(MineNickModel(),this)
    }

    override fun initListener() {
        barBack.onClick {
            finish()
        }
        btnSure.onClick {
            // The text is sent as typed, with no trimming or empty check here.
            mPresenter!!.modify(etNickName.text.toString())
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_mine_info_nick
    }

    companion object {
        fun openActivity(context: Context, nickName: String){
            Intent().run {
                setClass(context, MineNickActivity::class.java)
                val bundle = Bundle()
                // The key must match the one read in getBundleExtras.
                bundle.putString("name", nickName)
                putExtras(bundle)
                AppManager.getAppManager().startActivity(this)
            }
        }
    }
}
