/*
 * Shows the rules page for a grade test in a web view and, once the login check passes, moves on
 * to the application form for an online test. openActivity puts the test id into the extras, and
 * getBundleExtras reads it back into id. The Next button then passes id to GradeApplyInfoActivity
 * together with TEST_ON_LINE. Both the back arrow and a successful Next close this screen.
 */
package com.jalvazo.yuhui.mvp.grade.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.ext.isLogin
import com.jalvazo.yuhui.http.api.Wap
import com.fdy.common.base.app.AppManager
import com.fdy.common.mvp.IPresenter
import com.tencent.smtt.sdk.WebView
import org.jetbrains.anko.sdk27.coroutines.onClick

class GradeTestRuleActivity : BaseActivity<IPresenter>() {
    companion object {
        fun openActivity(context: Context, id: Int) {
            val intent = Intent()
            intent.setClass(context, GradeTestRuleActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("id", id)
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }

     /**
      * Always starts as Wap.levelTest, and nothing in this class replaces it, so every test id
      * loads the same rules page.
      */
     var url: String = Wap.levelTest
     var id: Int = 0

    override fun getBundleExtras(extras: Bundle?) {
        // A missing "id" key gives 0.
        id = extras!!.getInt("id", 0)
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_grade_test_rule
    }

    override fun initView(savedInstanceState: Bundle?) {
        val webView: WebView = findViewById(R.id.webView) as WebView
        webView.loadUrl(url)

        val stageBarTitle = findViewById(R.id.stageBarTitle) as TextView
        stageBarTitle.text = "测试规则"
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initListener() {
        findViewById<ImageView>(R.id.barBack).setOnClickListener { finish() }
        val next = findViewById<Button>(R.id.btnNext)
        // This runs only when mActivity.isLogin() is true. This activity finishes after launching
        // the form, so going back from the form skips the rules page.
        next.onClickWithLogin {
            GradeApplyInfoActivity.openActivity(this,GradeApplyInfoActivity.TEST_ON_LINE,id)
            finish()
        }
    }

    /**
     * Wraps Anko's coroutine onClick so that the action runs only after the login check. A false
     * result drops the tap without any handling here.
     */
    private fun View.onClickWithLogin(action: () -> Unit) {
        onClick {
            if(mActivity.isLogin()){
                action.invoke()
            }
        }
    }

    override fun initPresenter(savedInstanceState: Bundle?) {

    }


}
