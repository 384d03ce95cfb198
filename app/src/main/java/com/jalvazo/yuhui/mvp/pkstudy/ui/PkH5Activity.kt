/*
 * Hosts a web page in an activity built on BaseWebActivity and bridges it to native code through
 * NativeHelper and JSHelper. Callers start it with one of three openActivity overloads, which pack
 * the url and page-specific values into the intent extras. getBundleExtras copies those extras
 * into fields, and initData then passes the category, project and pager ids and the type into
 * JSHelper. initData also wires a progress listener to the pb bar, and onDestroy releases
 * JSHelper.
 */
package com.jalvazo.yuhui.mvp.pkstudy.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseWebActivity
import com.jalvazo.yuhui.js.JSHelper
import com.jalvazo.yuhui.js.NativeHelper
import com.fdy.common.base.app.AppManager
import com.fdy.common.mvp.IPresenter
import kotlinx.android.synthetic.main.activity_pk_h5.*

class PkH5Activity : BaseWebActivity<IPresenter>() {
    // Set to true on the first completed load; nothing currently reads it for any other effect.
    private var isFirstSuccLoad: Boolean = false
    private var mNativeHelper: NativeHelper? = null
    private var mJSHelper: JSHelper? = null

    private var type_id:Int? = null
    private var content:String ? = null
    private var  thumb:String ? =null
    private var project_id: String? = null
    private var category_id: String? = null
    private var pager_id:String? = null
    // Defaults to 1, but getBundleExtras always overwrites it, giving 0 when the caller passed no
    // "type" key, which the first two openActivity overloads never do.
    private var type:Int=1  //1 PK 2 其他


    override fun getLayoutResID(): Int {
        return R.layout.activity_pk_h5
    }

    override fun getBundleExtras(extras: Bundle) {
        super.getBundleExtras(extras)
        // Bundle.getInt returns 0 for a missing key, so type_id is never null after this line,
        // even when the caller passed null.
        type_id = extras.getInt("type_id")
        content = extras.getString("content")
        thumb = extras.getString("thumb")
        category_id = extras.getString("category_id")
        project_id = extras.getString("project_id")
        pager_id = extras.getString("pager_id")
        type = extras.getInt("type")
    }

    // PK and XT are the values meant for the type extra. Each overload puts only the keys it
    // takes, and the rest read back as null or 0 in getBundleExtras.
    companion object {
        const val PK=1
        const val XT=2
        /**
         * 打开浏览器页面
         * @param url
         */
        fun openActivity(context: Context?, url: String?, title: String?,type_id:Int?,content:String?,thumb:String?) {
            val intent = Intent()
            context?.let { intent.setClass(it, PkH5Activity::class.java) }
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("title", title)
            type_id?.let { bundle.putInt("type_id",it) }
            bundle.putString("content",content)
            bundle.putString("thumb",thumb)
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }

        fun openActivity(context: Context?, url: String?, title: String?) {
            val intent = Intent()
            context?.let { intent.setClass(it, PkH5Activity::class.java) }
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("title", title)
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }

        /**
         * Omitting the last two arguments sends pager_id as an empty string rather than null, and
         * type as PK.
         */
        fun openActivity(context: Context?, url: String?,category_id: String?,project_id:String?,pager_id:String?="",type:Int=1) {
            val intent = Intent()
            context?.let { intent.setClass(it, PkH5Activity::class.java) }
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("category_id",category_id )
            bundle.putString("project_id", project_id)
            bundle.putString("pager_id",pager_id)
            bundle.putInt("type",type)
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }


    override fun initListener() {

    }

    override fun initPresenter(savedInstanceState: Bundle?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        // JSHelper receives the NativeHelper, so NativeHelper has to be created first. Both depend
        // on mWebView and on the fields already filled in by getBundleExtras.
        mNativeHelper = NativeHelper(this, mWebView)
        mJSHelper = JSHelper(this,
                mWebView,
                mNativeHelper,
                project_id,
                category_id,
                pager_id,
                type
        )
        initWebView(url, mJSHelper,object: onWebProgressListener {
            override fun onProgressComplete() {
                if (isFirstSuccLoad) {
                }
                isFirstSuccLoad = true
                pb.visibility=View.GONE

            }
            // Each progress step shows the bar and sets its value; onProgressComplete hides it
            // again.
            override fun onProgressStart(newProgress: Int) {
                pb.visibility=View.VISIBLE
                pb.progress = newProgress
            }
        })
    }


    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy and is skipped if initData never built the helper.
        mJSHelper?.let { it.onDestory() }

    }
}
