/*
 * Hosts a web page in a fragment and lets that page drive native audio recording through a
 * JavaScript bridge. The page calls luyin_start with a JSON payload. That call requests storage
 * and microphone permissions, and on grant it parses the payload, starts AudioRecordManager and
 * calls luyin_start_onSuccess back in the page. A later luyin_end stops recording and hands the
 * bean and wav file to RecordWebPresenter for upload. When the upload succeeds, uploadSuccess
 * reports the result back to the page through luyin_end_onSuccess.
 */
package com.jalvazo.yuhui.mvp.home.ui

import android.Manifest
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.widget.Toast

import com.alibaba.fastjson.JSON
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.audio.AudioRecordBean
import com.jalvazo.yuhui.audio.AudioRecordManager
import com.jalvazo.yuhui.base.activity.BaseWebActivity
import com.jalvazo.yuhui.base.fragment.BaseWebFragment
import com.jalvazo.yuhui.bean.common.AudioUploadBean
import com.jalvazo.yuhui.mvp.course.contract.RecordWebContract
import com.jalvazo.yuhui.mvp.course.model.RecordWebModel
import com.jalvazo.yuhui.mvp.course.presenter.RecordWebPresenter
import com.fdy.common.http.body.ProgressResponseCallBack
import com.fdy.common.util.PermissionUtil
import com.google.gson.Gson
import com.hyphenate.helpdesk.easeui.widget.ToastHelper
import com.yanzhenjie.permission.AndPermission

class SimapleWebFragment : BaseWebFragment<RecordWebPresenter>(), RecordWebContract.View,
    ProgressResponseCallBack {
    /**
     * Builds a result with code "1", message "ok" and data holding audio and rank. It is
     * serialized to JSON and inlined as the object argument of the page's luyin_end_onSuccess
     * function.
     */
    override fun uploadSuccess(bean: AudioUploadBean) {
        val map = HashMap<String, Any?>()
        val `object` = HashMap<String, Any?>()
        `object`["audio"] = bean.audio
        `object`["rank"] = bean.rank

        map["code"] = "1"
        map["data"] = `object`
        map["message"] = "ok"
        val json = JSON.toJSONString(map)
        mWebView.loadUrl("javascript:luyin_end_onSuccess($json)")
    }

    /**
     * Upload progress is received but not shown.
     */
    override fun onResponseProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {
    }

    /**
     * Assigned only when luyin_start is granted. luyin_end checks that it is assigned before
     * reading it.
     */
    private lateinit var audioBean: AudioRecordBean
    /**
     * Obtained from AudioRecordManager.getInstance() in initData, so bridge calls rely on initData
     * having run first.
     */
    private lateinit var audioRecordManager: AudioRecordManager

    override fun getLayoutResID(): Int {
        return R.layout.fragment_course_record_web
    }

    override fun getArgumentsExtras(extras: Bundle?) {
        super.getArgumentsExtras(extras)
        // Reads back the "url" argument that newInstance stores.
        url = extras?.getString("url")
    }

    override fun initListener() {
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Registers a JS() instance as the page's bridge. Loading progress shows the loading
        // layout, and completion does nothing here.
        initWebView(url, JS(), object : BaseWebActivity.onWebProgressListener {
            override fun onProgressStart(newProgress: Int) {
                statusLayoutManager.showLoadingLayout()
            }

            override fun onProgressComplete() {
            }
        })
        audioRecordManager = AudioRecordManager.getInstance()
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        // Passing this as the view lets the presenter deliver upload results to uploadSuccess.
        mPresenter =
            RecordWebPresenter(
                RecordWebModel(),
                this
            )
    }

    inner class JS() {

        @JavascriptInterface
        fun luyin_start_onError(response: String) {
            ToastHelper.show(activity, "录音被打断")
        }

        @JavascriptInterface
        fun luyin_end(json: String) {
            // Without this guard, calling end before any granted start would throw
            // UninitializedPropertyAccessException on audioBean.
            if (!this@SimapleWebFragment::audioBean.isInitialized) return
            ToastHelper.show(activity, "录音结束")
            audioRecordManager.stopRecord()
            // Uploads the bean parsed at start together with the recorded wav file; this fragment
            // also receives progress callbacks.
            mPresenter.uploadAudio(
                audioBean,
                audioRecordManager.wavFile,
                this@SimapleWebFragment
            )
        }

        @JavascriptInterface
        fun luyin_start(json: String) {
            // Only one of onGranted or onDenied runs, depending on whether all three permissions
            // are given.
            AndPermission.with(activity)
                .runtime()
                .permission(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
                )
                .onGranted { data: List<String?> ->
                    audioBean = Gson().fromJson<AudioRecordBean>(
                        json,
                        AudioRecordBean::class.java
                    )
                    ToastHelper.show(activity, "录音开始")
                    audioRecordManager.startRecord("gat_record", "gat_record")
                    //回调
                    mWebView.loadUrl("javascript:luyin_start_onSuccess({})")
                }
                .onDenied { data ->
                    mWebView.loadUrl("javascript:luyin_start_onError('')")
                    // The page is told of the failure first, then the user sees a message before
                    // the permission screen helper is called.
                    Toast.makeText(activity, "需要录音及读写存储权限", Toast.LENGTH_SHORT).show()
                    PermissionUtil.gotoPermission(activity)
                }.start()
        }

        @JavascriptInterface
        fun luyin_start_onSuccess(response: String) {
            ToastHelper.show(activity, "录音成功")
        }
    }

    companion object {
        /**
         * Stores the url under the "url" key, the same key getArgumentsExtras reads, so the
         * fragment survives recreation with its url.
         */
        fun newInstance(url: String?): SimapleWebFragment {
            val fragment = SimapleWebFragment()
            val arguments = Bundle()
            arguments.putString("url", url)
            fragment.arguments = arguments
            return fragment
        }
    }
}
