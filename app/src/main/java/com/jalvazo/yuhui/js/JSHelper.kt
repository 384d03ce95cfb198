/*
 * JSHelper is the bridge between a web page's JavaScript and native features. Its
 * @JavascriptInterface methods let the page close or switch screens, pick a video, open the share
 * dialog, report a PK score, and start or stop speech evaluation. Each constructor stores the host
 * activity, web view and NativeHelper, then builds and configures a SingEngine on the spot, with
 * this object as its result and end listener. Evaluation runs as follows: uploadXianShengSDK
 * stores the JSON and calls start, which sets isAudioRunning and starts the engine. The engine
 * callbacks clear that flag, and onResult passes the result on to mNativeHelper. The host should
 * call onDestory when it is torn down.
 */
package com.jalvazo.yuhui.js

import com.jalvazo.yuhui.util.PictureGlideEngine
import android.os.Bundle
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.jalvazo.yuhui.App
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.common.XSSDKBean
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.constans.AppConstant
import com.jalvazo.yuhui.event.EventCode
import com.jalvazo.yuhui.ext.runCommonSubscriber
import com.jalvazo.yuhui.http.api.PkService
import com.jalvazo.yuhui.http.api.Wap
import com.jalvazo.yuhui.mvp.login.ui.MainActivity
import com.jalvazo.yuhui.mvp.pkstudy.ui.PkCourseInfoActivity
import com.jalvazo.yuhui.util.AudioRecoderUtils
import com.jalvazo.yuhui.util.ShareUtils
import com.jalvazo.yuhui.view.RecordDialog
import com.jalvazo.yuhui.view.ShareDialog
import com.jalvazo.yuhui.view.X5WebView
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ThreadUtils
import com.constraint.CoreProvideTypeEnum
import com.constraint.OffLineSourceEnum
import com.constraint.ResultBody
import com.fdy.common.base.app.AppManager
import com.fdy.common.event.BaseEvent
import com.fdy.common.gson.GsonConvert
import com.fdy.common.view.progress.dialog.LoadingDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.xs.BaseSingEngine
import com.xs.SingEngine
import com.xs.impl.OnEndCallback
import com.xs.utils.AiUtil
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import timber.log.Timber

/**
 * 提供给网页调用的JS接口
 */
class JSHelper : BaseSingEngine.ResultListener, AudioRecoderUtils.OnAudioStatusUpdateListener, OnEndCallback, PlatformActionListener {

    /**
     * Guards start against overlapping sessions. start sets it just before the engine starts, and
     * stop, onResult and both onEnd callbacks clear it.
     */
    private var isAudioRunning = false
    private var activity: FragmentActivity? = null
    private var x5WebView: X5WebView? = null
    private var mSingEngine: SingEngine? = null
    private var mNativeHelper: NativeHelper? = null
    private var mRecoderUtils: AudioRecoderUtils? = null
    /**
     * The last positive gat_down_time read from the page JSON. It is used as the delay passed to
     * postDelayed, so it counts in milliseconds.
     */
    private var gat_down_time: Long = 0
    private var mInitSingEngine: Boolean? = false
    private var mProgressDialog: LoadingDialog? = null
    /**
     * Holds the ranking_save subscriptions made in testSuccessResult, so that onDestory can
     * dispose any that are still pending.
     */
    private var compositeDisposable = CompositeDisposable()
    private var recordDialog: RecordDialog? = null
    /**
     * type_id, title, content and thumb are set only by the second constructor and are handed to
     * PkCourseInfoActivity by pkLookMore. With the other constructors they stay null.
     */
    private var type_id: Int? = null
    private var title: String? = null
    private var content: String? = null
    private var thumb: String? = null
    /**
     * Defaults to 1. testSuccessResult submits a score only while this is 1, so a different value
     * from the third constructor turns score upload off.
     */
    private var type = 1

    /**
     * These three IDs are set only by the third constructor and passed unchanged to
     * PkService.ranking_save.
     */
    private var roject_id: String? = null
    private var category_id: String? = null
    private var pager_id: String? = null

    /**
     * Re-runs start with the JSON most recently received by uploadXianShengSDK. It is null until
     * the page has made that call.
     */
    val runnable: Runnable = Runnable { start(xianshengData) }

    /**
     * The auto-stop timer. start posts it on App.handler when the page asks for a time limit.
     */
    private val stopRunnable: Runnable = Runnable { stop() }

    /**
     * Constructor for pages with no PK or course data. Runnable.run executes the block on the
     * calling thread, so the engine is fully set up before the constructor returns. Any exception
     * is printed and swallowed, which can leave mSingEngine null; every later use is null-safe.
     */
    constructor(activity: FragmentActivity?, x5WebView: X5WebView?, mNativeHelper: NativeHelper?) {
        this.activity = activity
        this.x5WebView = x5WebView
        this.mNativeHelper = mNativeHelper
        // The loading dialog exists only when there is an activity. onReady dismisses it.
        mProgressDialog = if (activity != null) LoadingDialog(activity!!) else null
        recordDialog = RecordDialog.newInstance()
        Runnable {
            try {
                mSingEngine = SingEngine.newInstance(activity)
                mSingEngine?.listener = this
                mSingEngine?.setOnEndCallback(this)
                mSingEngine?.setServerType(CoreProvideTypeEnum.CLOUD)
                // The engine writes its recordings under record_temp in the app's files directory.
                mSingEngine?.setWavPath(AiUtil.getFilesDir(App.me()).path+ "/record_temp/")
                mSingEngine?.offLineSource = OffLineSourceEnum.SOURCE_CH
                // The engine's init config is built from the key pair in AppConstant.Key and must
                // be applied before createEngine.
                val initJson = mSingEngine?.buildInitJson(AppConstant.Key.XS_KEY, AppConstant.Key.XS_SECERTKEY)
                mSingEngine?.setNewCfg(initJson)
                mSingEngine?.createEngine()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.run()
        // The recorder is created after the engine, and its status callbacks (onUpdate,
        // onUpdateVolume) arrive here.
        mRecoderUtils = AudioRecoderUtils()
        mRecoderUtils?.setOnAudioStatusUpdateListener(this)
    }

    /**
     * Same setup as the first constructor, and it also records the course data that pkLookMore
     * needs.
     */
    constructor(activity: FragmentActivity?, x5WebView: X5WebView?, mNativeHelper: NativeHelper?, type_id: Int?, title: String?, content: String?, thumb: String?) {
        this.activity = activity
        this.x5WebView = x5WebView
        this.mNativeHelper = mNativeHelper
        this.type_id = type_id
        this.title = title
        this.content = content
        this.thumb = thumb
        mProgressDialog = if (activity != null) LoadingDialog(activity!!) else null
        recordDialog = RecordDialog.newInstance()
        Runnable {
            try {
                mSingEngine = SingEngine.newInstance(activity)
                mSingEngine?.listener = this
                mSingEngine?.setOnEndCallback(this)
                mSingEngine?.setServerType(CoreProvideTypeEnum.CLOUD)
                mSingEngine?.setWavPath(AiUtil.getFilesDir(App.me()).path + "/record_temp/")
                mSingEngine?.offLineSource = OffLineSourceEnum.SOURCE_CH
                val initJson = mSingEngine?.buildInitJson(AppConstant.Key.XS_KEY, AppConstant.Key.XS_SECERTKEY)
                mSingEngine?.setNewCfg(initJson)
                mSingEngine?.createEngine()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.run()
        mRecoderUtils = AudioRecoderUtils()
        mRecoderUtils?.setOnAudioStatusUpdateListener(this)
    }

    /**
     * Constructor for PK pages. pager_id defaults to "" and type to 1. Unlike the others, it turns
     * off engine logging before the engine is created.
     */
    constructor(activity: FragmentActivity?,
                x5WebView: X5WebView?,
                mNativeHelper: NativeHelper?,
                project_id: String?,
                category_id: String?,
                pager_id: String? = "",
                type: Int = 1) {
        this.activity = activity
        this.x5WebView = x5WebView
        this.mNativeHelper = mNativeHelper
        this.roject_id = project_id
        this.category_id = category_id
        this.pager_id = pager_id
        this.type = type
        mProgressDialog = if (activity != null) LoadingDialog(activity!!) else null
        recordDialog = RecordDialog.newInstance()
        Runnable {
            try {
                mSingEngine = SingEngine.newInstance(activity)
                mSingEngine?.listener = this
                mSingEngine?.setOnEndCallback(this)
                mSingEngine?.setServerType(CoreProvideTypeEnum.CLOUD)
                mSingEngine?.setLogEnable(0)
                mSingEngine?.setOutputLog(false)
                mSingEngine?.setWavPath(AiUtil.getFilesDir(App.me()).path + "/record_temp/")
                mSingEngine?.offLineSource = OffLineSourceEnum.SOURCE_CH
                val initJson = mSingEngine?.buildInitJson(AppConstant.Key.XS_KEY, AppConstant.Key.XS_SECERTKEY)
                mSingEngine?.setNewCfg(initJson)
                mSingEngine?.createEngine()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.run()
        mRecoderUtils = AudioRecoderUtils()
        mRecoderUtils?.setOnAudioStatusUpdateListener(this)
    }

    /**
     * 查看更多
     */
    @JavascriptInterface
    fun pkLookMore() {
        Timber.e("JS调用了pkLookMore")
        // Finishes the current screen and then opens the course page with mode 1. The check on
        // AppManager's top activity prevents stacking a second PkCourseInfoActivity.
        activity?.let {
            activity?.finish()
            if (AppManager.getAppManager().topActivity !is PkCourseInfoActivity) {
                PkCourseInfoActivity.openActivity(it, type_id, title, content, thumb, 1)
            }
        }
    }

    /**
     * 关闭页面
     */
    @JavascriptInterface
    fun closePage(data: String) {
        Timber.e("JS调用了closePage")
        // data is ignored. Only the hosting activity is finished.
        activity?.let {
            activity?.finish()
        }
    }

    /**
     * 跳转到主页
     */
    @JavascriptInterface
    fun goToHome(data: String) {
        Timber.e("JS调用了goToHome")
        // Opens MainActivity with argument 2. The current activity is not finished.
        activity?.let {
            MainActivity.openActivity(it, 2)
        }
    }

    /**
     * 打开相册选择视频
     */
    @JavascriptInterface
    fun uploadLevelVideo(data: String) {
        // Lets the user pick exactly one video from the gallery, with the camera allowed and
        // compression on. PictureSelector sends the choice back under
        // PictureConfig.CHOOSE_REQUEST, so the host activity must handle that request code.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(PictureGlideEngine)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .isCamera(true)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * The page's last evaluation payload, kept so that runnable can replay it.
     */
    private var xianshengData: String? = null
    /**
     * 调用语音测评SDK
     */
    @JavascriptInterface
    fun uploadXianShengSDK(data: String) {
        Timber.e("JS调用了uploadXianShengSDK" + data)
        // The payload is stored before start runs, so it is saved even if start turns the call
        // away because a session is already running.
        xianshengData = data
        start(data)
    }

    /**
     * 调用分享
     */
    @JavascriptInterface
    fun shareNative(data: String) {
        Timber.e("JS调用了shareNative" + data)
        doShare(data)
    }

    /**
     * pk成功
     * @param data String
     */
    @JavascriptInterface
    fun testSuccessResult(data: String) {
        // The score is sent only in mode 1. In any other mode the call does nothing.
        if(type == 1 ){
            Timber.e("JS调用了testSuccessResult" + data)
            try {
                val jsonObject = JSONObject(data)
                // optString gives "" when the score key is missing. On success an EVENT
                // PK_SUCC_SCORE is posted on EventBus, and malformed JSON lands in the catch, so
                // nothing is sent.
                compositeDisposable.add(runCommonSubscriber(PkService.ranking_save(roject_id, category_id, jsonObject.optString("score"), pager_id)) {
                    EventBus.getDefault().post(BaseEvent<Any>(EventCode.PK_SUCC_SCORE));
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    /**
     * 停止录音测评
     */
    @JavascriptInterface
    fun stopSsound(data: String) {
        // Ends the current session, clearing isAudioRunning, whether or not one was running.
        stop()
        Timber.e("JS调用了stopSsound" + data)
    }

    /**
     * 弹出分享的框
     */
    private fun doShare(data: String) {
        // data is not used. All share content comes from the Wap constants and the launcher icon,
        // and this@JSHelper receives the outcome through onComplete, onCancel or onError.
        activity?.let {
            val shareDialog = ShareDialog.newInstance()
            shareDialog.show(activity!!.supportFragmentManager,"shareDialog")
            shareDialog.setOnShareListenner(object : ShareDialog.OnShareListenner {
                override fun onShare(type: ShareDialog.ShareType) {
                    when (type) {
                        ShareDialog.ShareType.WECHAT -> {
                            val params = Platform.ShareParams()
                            // WeChat friends get a web-page card with url set. QZone uses titleUrl
                            // instead, moments sets both, and Weibo gets only text with the link
                            // appended.
                            params.shareType = Platform.SHARE_WEBPAGE
                            params.title = Wap.COMMON_SHARE_TITLE
                            params.text = Wap.COMMON_SHARE_CONTENT
                            params.url = Wap.COMMON_SHARE
                            params.text = Wap.COMMON_SHARE_CONTENT
                            params.imageData = ImageUtils.getBitmap(R.mipmap.ic_launcher)
                            ShareUtils.share(params, Wechat.NAME, this@JSHelper)
                        }
                        ShareDialog.ShareType.QQZONE -> {
                            val params = Platform.ShareParams()
                            params.title = Wap.COMMON_SHARE_TITLE
                            params.titleUrl = Wap.COMMON_SHARE
                            params.text = Wap.COMMON_SHARE_CONTENT
                            params.imageData = ImageUtils.getBitmap(R.mipmap.ic_launcher)
                            ShareUtils.share(params, QZone.NAME, this@JSHelper)
                        }
                        ShareDialog.ShareType.WECHAT_CIRCLE -> {
                            val params = Platform.ShareParams()
                            params.shareType = Platform.SHARE_WEBPAGE
                            params.title = Wap.COMMON_SHARE_TITLE
                            params.titleUrl = Wap.COMMON_SHARE;
                            params.text = Wap.COMMON_SHARE_CONTENT;
                            params.url = Wap.COMMON_SHARE
                            params.imageData = ImageUtils.getBitmap(R.mipmap.ic_launcher)
                            ShareUtils.share(params, WechatMoments.NAME, this@JSHelper)
                        }
                        ShareDialog.ShareType.WEIBO -> {
                            val params = Platform.ShareParams()
                            params.text = Wap.COMMON_SHARE_CONTENT + Wap.COMMON_SHARE
                            ShareUtils.share(params, SinaWeibo.NAME, this@JSHelper)

                        }
                        else -> {}
                    }
                }

            })
        }
    }

    /**
     * 开始录音测评
     */
    internal fun start(data: String?) {
        // While a session is running, further calls return silently, so the page gets no error for
        // a second request.
        if (isAudioRunning) {
            return
        }
        try {
            // The payload is parsed twice: into XSSDKBean to read gat_down_time, and as a raw
            // JSONObject for the engine. A parse failure in either one shows the "题目数据异常" toast.
            val xssdkBean = GsonConvert.create().fromJson(data, XSSDKBean::class.java)
            val json = JSONObject()
            json.put("coreType", xssdkBean.coreType)
            json
                    .put("refText", xssdkBean.refText)
            json.put("rank",
                    xssdkBean.rank)
            json.put("symbol",
                    xssdkBean.symbol)
            // The start config combines the current user's ID from UserInfoSp with the page's JSON
            // exactly as it was sent.
            val startJson = mSingEngine?.buildStartJson(UserInfoSp.instance.id, JSONObject(data))
            mSingEngine?.setStartCfg(startJson)

            // The flag is set before the engine starts, so a call that arrives during startup is
            // already rejected.
            isAudioRunning = true
            mSingEngine?.start()

            // Any earlier auto-stop is removed first, so a timer left from the previous session
            // cannot cut this one short. For example, a gat_down_time of 5000 stops recording
            // after 5 s. With 0 or less no timer is set, and recording runs until stopSsound is
            // called or the engine ends.
            App.handler().removeCallbacks(stopRunnable)
            if (xssdkBean.gat_down_time > 0) {
                gat_down_time = xssdkBean.gat_down_time
                App.handler().postDelayed(stopRunnable, gat_down_time)
            }
        } catch (e: Exception) {
            ToastUtils.showLong("题目数据异常")
            e.printStackTrace()
        }
    }

    /**
     * 停止录音测评
     */
    private fun stop() {
        // The flag is cleared before the engine is told to stop, so start accepts a new session
        // right away.
        isAudioRunning = false
        if (mSingEngine != null) {
            mSingEngine?.stop()
        }
    }


    protected fun stopSingEngineSuccess() {}


    override fun onBackVadTimeOut() {}


    /**
     * OnEndCallback's variant. It only clears the running flag.
     */
    override fun onEnd(body: ResultBody?) {
        isAudioRunning = false
    }

    override fun onPlayCompeleted() {

    }

    override fun onRecordStop() {
        Timber.e("onRecordStop")
    }

    override fun onBegin() {

    }

    /**
     * Called once the engine has finished initializing. It marks the engine ready and dismisses
     * the loading dialog built in the constructor.
     */
    override fun onReady() {
        Timber.e("onReady")
        mInitSingEngine = true
        getInitSingEngine(mSingEngine)
        mProgressDialog?.dismiss()


    }

    /**
     * A successful evaluation ends the session and is passed on to the page through
     * getResultFromServer.
     */
    override fun onResult(result: JSONObject?) {
        isAudioRunning = false
        Timber.e("onResult: $result")
        getResultFromServer(result)
    }

    protected fun getInitSingEngine(engine: SingEngine?) {

    }

    override fun onRecordLengthOut() {
    }

    /**
     * The cancel runs on the UI thread. Unlike the other end paths, it leaves isAudioRunning as it
     * is.
     */
    override fun onFrontVadTimeOut() {
        ThreadUtils.runOnUiThread(Runnable {
            mSingEngine?.cancel()
            stopSingEngineSuccess()
        })
    }

    /**
     * The error path logs the code and message. getResultFromServerError has an empty body, so the
     * page hears nothing about the failure.
     */
    override fun onEnd(code: Int, msg: String?) {
        isAudioRunning = false
        Timber.e("onEnd:[$code]  message: $msg")
        getResultFromServerError(code, msg)
    }

    /**
     * Wraps the engine result as {"data": result} for NativeHelper.xianShengSuccess. With
     * org.json, putting a null value removes the key, so a null result is sent as "{}".
     */
    protected fun getResultFromServer(result: JSONObject?) {
        val mXmlParse = JSONObject()
        mXmlParse.put("data", result)
        mNativeHelper?.xianShengSuccess(mXmlParse.toString())
    }

    protected fun getResultFromServerError(integer: Int?, msg: String?) {
    }

    protected fun getResultFromServerRealTime(result: JSONObject?) {
    }

    override fun onRecordingBuffer(buffer: ByteArray?, size: Int) {
    }

    override fun onUpdate(db: Double) {
    }

    override fun onUpdateVolume(volume: Int) {
    }

    /**
     * ShareSDK reports a completed share here, and the user sees a toast. Cancel and error are
     * only logged.
     */
    override fun onComplete(platform: Platform?, action: Int, hashMap: HashMap<String, Any>?) {
        ToastUtils.showLong("分享成功")

    }

    override fun onCancel(platform: Platform?, action: Int) {
        Timber.d("分享取消")

    }

    override fun onError(platform: Platform?, action: Int, t: Throwable?) {
        Timber.d("分享出错")

    }

    /**
     * 清理
     */
    fun onDestory() {
        // Stops the engine and drops the reference. dispose cancels any ranking_save calls still
        // in flight, and clear then empties the container.
        mSingEngine?.stop()
        mSingEngine = null
        compositeDisposable.dispose()
        compositeDisposable.clear()
    }

    protected fun initContentView(savedInstanceState: Bundle?) {}
}
