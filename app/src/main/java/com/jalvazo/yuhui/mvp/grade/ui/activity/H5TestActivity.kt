/*
 * Hosts a web-based online test and lets a logged-in user pick or record one video, which the
 * presenter then uploads. openActivity packs url, title, type_id, content and thumb into the
 * extras, and getBundleExtras restores all of them except url, which this class does not read.
 * initData wraps mWebView in a NativeHelper and a JSHelper built from those fields, then loads url
 * with a progress listener that drives pb. onActivityResult chooses an upload call by whether url
 * contains "result_id". uploadOK is the presenter's success callback.
 */
package com.jalvazo.yuhui.mvp.grade.ui.activity

import com.jalvazo.yuhui.util.PictureGlideEngine
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseWebActivity
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.js.JSHelper
import com.jalvazo.yuhui.js.NativeHelper
import com.jalvazo.yuhui.mvp.grade.contract.H5TestContract
import com.jalvazo.yuhui.mvp.grade.model.H5TestModel
import com.jalvazo.yuhui.mvp.grade.presenter.H5TestPresenter
import com.blankj.utilcode.util.LogUtils
import com.fdy.common.base.app.AppManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import kotlinx.android.synthetic.main.activity_test_h5.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.io.File

class H5TestActivity : BaseWebActivity<H5TestPresenter>(), H5TestContract.View {

    /**
     * The dialog's single action finishes the activity, returning to whatever screen launched the
     * test.
     */
    override fun uploadOK() {
        QMUIDialog.MessageDialogBuilder(this)
                .setMessage("可在我的个人中心里看测试结果")
                .setTitle("恭喜您测试完成")
                .addAction("返回等级测试首页") { dialog, index ->
                    finish()
                }.create().show()
    }


    /**
     * These are filled in getBundleExtras and must be set before initData passes them to JSHelper.
     */
    private var type_id: Int? = null
    private var thumb: String? = null
    private var content: String? = null
    private var level: String? = null
    private var phase: String? = null


    override fun getBundleExtras(extras: Bundle) {
        super.getBundleExtras(extras)
        // getInt returns 0 when the key is absent, for example when openActivity got a null
        // type_id, so type_id becomes 0 rather than null.
        type_id = extras.getInt("type_id")
        title = extras.getString("title")
        content = extras.getString("content")
        thumb = extras.getString("thumb")
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_test_h5
    }


    /**
     * These are assigned in initData; touching either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mJSHelper: JSHelper
    private lateinit var mNativeHelper: NativeHelper

    override fun initData(savedInstanceState: Bundle?) {
        // NativeHelper is built first because JSHelper takes it as a constructor argument.
        mNativeHelper = NativeHelper(this, mWebView)
        mJSHelper = JSHelper(this, mWebView, mNativeHelper, type_id, title, content, thumb)
        // The bar is shown with the current progress value while loading and hidden when loading
        // completes.
        initWebView(url, mJSHelper, object : BaseWebActivity.onWebProgressListener {
            override fun onProgressStart(newProgress: Int) {
                pb.visibility = View.VISIBLE
                pb.progress = newProgress
            }

            override fun onProgressComplete() {
                isFirstSuccLoad = true
                pb.visibility = View.GONE
            }

        })


    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        // The presenter receives this activity as its view, which is how uploadOK gets called
        // back.
        mPresenter = H5TestPresenter(H5TestModel(), this)
    }


    override fun initListener() {
        barBack.onClick {
            finish()
        }
        stageBarTitle.text = "在线测试"
        btn_test_next.onClick {
            // When the user is not logged in, only a message is shown and no picker opens.
            if (UserInfoSp.instance.isLogin()) {
                // Opens the gallery filtered to video, with exactly one selection (min and max are
                // both 1) and the camera allowed. The pick returns to onActivityResult under
                // PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(this@H5TestActivity)
                        .openGallery(PictureMimeType.ofVideo())
                        .imageEngine(PictureGlideEngine)
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(3)// 每行显示个数
                        .isCamera(true)// 是否显示拍照按钮
                        .compress(true)// 是否压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST)//结果回调onActivityResult code
            } else {
                showMessage("请先登录")
            }
        }


    }


    private var isFirstSuccLoad = false


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code, such as a cancelled pick, leaves the screen unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // 图片选择结果回调
                PictureConfig.CHOOSE_REQUEST -> {
                    var videoPath = ""
                    // 图片、视频、音频选择结果回调
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    // The loop keeps the last item's original path, not compressPath or cutPath.
                    // With the one-item limit, that is the only selection.
                    for (media in selectList) {
                        LogUtils.d("压缩---->" + media.compressPath)
                        LogUtils.d("原图---->" + media.path)
                        LogUtils.d("裁剪---->" + media.cutPath)
                        videoPath = media.path
                    }
                    // A url without "result_id" uploads just the file. A url that contains it also
                    // sends type_id, with a null type_id sent as 0.
                    if (!url.contains("result_id")) {
                        mPresenter.upload(File(videoPath))
                    } else {
                        mPresenter.upload(File(videoPath), type_id?.toInt() ?: 0)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Every argument may be null. A null context leaves the intent without a target class, and
         * a null type_id is left out of the extras, so the receiver reads 0.
         */
        fun openActivity(context: Context?, url: String?, title: String?, type_id: Int?, content: String?, thumb: String?) {
            val intent = Intent()
            context?.let {
                intent.setClass(context, H5TestActivity::class.java)
            }
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("title", title)
            type_id?.let {
                bundle.putInt("type_id", type_id)
            }
            bundle.putString("content", content)
            bundle.putString("thumb", thumb)
            bundle.putString("title", title)
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }
}
