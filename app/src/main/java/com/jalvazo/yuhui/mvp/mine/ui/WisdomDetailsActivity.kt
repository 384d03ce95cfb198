/*
 * Shows the details of one course. The course id comes from the launch extras, and once the
 * presenter is built it requests the details and the favourite status. The details arrive in
 * showDetailData, which fills the views and stores the price, share text, video URL and teacher id
 * that the later click handlers read. The booking button depends on the price: a free course goes
 * straight to the success tip, and a paid one asks the presenter for an order, whose callback
 * opens the pay dialog that ends in the same tip. The menu popup either shares or toggles the
 * favourite, and presenter callbacks keep isFav in step.
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView

import androidx.core.content.ContextCompat

import cn.jzvd.Jzvd
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.bean.course.OpenDetailBean
import com.jalvazo.yuhui.bean.stage.PerformPayBean
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.mvp.course.contract.CourseOpenDetailContract
import com.jalvazo.yuhui.mvp.course.model.CourseOpenDetailModel
import com.jalvazo.yuhui.mvp.course.presenter.CourseOpenDetailPresenter
import com.jalvazo.yuhui.mvp.course.ui.activity.TeacherDetailActivity
import com.jalvazo.yuhui.mvp.course.adapter.CourseDetailsAdapter
import com.jalvazo.yuhui.util.DialogUtil
import com.jalvazo.yuhui.util.DialogUtils
import com.jalvazo.yuhui.util.GlideImageLoader
import com.jalvazo.yuhui.util.ShareUtils
import com.jalvazo.yuhui.video.JZMediaIjk
import com.fdy.common.base.app.AppManager
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import com.qmuiteam.qmui.widget.popup.QMUIListPopup

import kotlinx.android.synthetic.main.activity_wisdom_details.*

import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.sdk27.coroutines.onClick

import java.util.HashMap

/**
 * 智慧学堂详情页面
 */
class WisdomDetailsActivity : BaseActivity<CourseOpenDetailPresenter>(), CourseOpenDetailContract.View {
    var bean: OpenDetailBean? = null
    /**
     * Starts false. isFavCourse and favCourseOk set it true and unfavCourseOk sets it false. It is
     * read when the popup adapter is built and passed to favCourse together with the id.
     */
    var isFav: Boolean = false

    var mListPopup: QMUIListPopup? = null
    /**
     * Teacher uid taken from the details. It stays 0 until they load, so tapping "more" earlier
     * opens the teacher page with 0.
     */
    var tuid = 0
    /**
     * Popup rows: index 0 shares and every other index goes to the favourite request.
     */
    var listItems = arrayOf("分享", "收藏")
    /**
     * -1 means the extras held no id, and initPresenter then sends no requests. openActivity turns
     * a null id into 0, so -1 only appears when the extra is absent.
     */
    var courseId = -1
    var courseTitle = ""
    override fun getLayoutResID(): Int {
        return R.layout.activity_wisdom_details
    }

    override fun getBundleExtras(extras: Bundle?) {
        if (extras != null) {
            courseId = extras.getInt("id", -1)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }


    //是否已收藏
    override fun isFavCourse() {
        isFav = true
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The player uses the JZMediaIjk engine and a 16:9 ratio.
        jz_videoplayer.setMediaInterface(JZMediaIjk::class.java)
        jz_videoplayer.widthRatio = 16
        jz_videoplayer.heightRatio = 9
    }

    private fun chat() {
        // A null chat id only shows the re-login prompt and never calls login.
        val username: String? = UserInfoSp.instance.hx_id
        if (username != null) {
            EMClient.getInstance().login(username, "<chat-password>", object : EMCallBack {
                override fun onSuccess() {
                    loginChat()
                }

                override fun onError(code: Int, message: String) {
                    // Code 200 is handled like success and continues to loginChat. Any other code
                    // is shown with its message.
                    if (code == 200) {
                        loginChat()
                    } else
                        showMessage("登录聊天服务器失败:[$code]$message")
                }

                override fun onProgress(progress: Int, status: String) {

                }
            })
        } else {
            showMessage("请重新登录")
        }
    }

    /**
     * These defaults apply until showDetailData overwrites each of them from the bean. Because
     * price starts as "0", booking before the details load takes the free path.
     */
    var shareDes = ""
    var shareUrl = "https://www.baidu.com/img/baidu_resultlogo@2.png"
    var price = "0"
    var hx_username = "kefu"
    override fun initPresenter(savedInstanceState: Bundle?) {
        // The presenter must exist before the requests. Their results come back through
        // showDetailData and isFavCourse.
        mPresenter = CourseOpenDetailPresenter(CourseOpenDetailModel(), this)
        if (courseId != -1) {
            mPresenter.getInfo(courseId)
            mPresenter.isFavCourse(courseId)
        }

    }

    /**
     * Shows a success tip, then after 3000 ms, posted on stageBarTitle, dismisses it if still
     * showing and closes the page. Tapping outside dismisses the tip early, but the delayed finish
     * still runs.
     */
    private fun payOk() {
        val dialog =
            QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord("课程预约完成\n 可在个人中心-我的课程中查看")
                .create()
        dialog.setCanceledOnTouchOutside(true)

        dialog.show()
        stageBarTitle.postDelayed({
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            finish()
        }, 3000)
    }


    override fun initListener() {
        //跳转老师详情界面
        tvMore.onClick { onMore() }


        //预约报名
        go.onClick {
            // Any exception from the price check or the request is swallowed, so the tap simply
            // does nothing.
            try {
                // Only an empty string, "0" or "0.0" count as free. For example, "0.00" matches
                // none of them and goes to perform_pay.
                if (TextUtils.isEmpty(price) || price == "0" || price == "0.0") {
                    payOk()
                } else {
                    mPresenter.perform_pay(courseId)
                }

            } catch (ignored: Exception) {
            }
        }
        //我要反馈
        wisdomDetailRe.onClick {
            DialogUtil.showEditDialog(mActivity)
        }
        //在线咨询
        iv_course_details_zx.onClick {
            chat()
        }
        //更多菜单
        ivMenu.onClick {
            // A new popup is built on every tap, so the adapter gets the current isFav value.
            mListPopup =
                QMUIListPopup(
                    this@WisdomDetailsActivity,
                    2,
                    CourseDetailsAdapter(this@WisdomDetailsActivity, listItems, isFav)
                )

            // Width 80 dp and 70 dp, converted to pixels. Picking an item dismisses the popup
            // before acting.
            mListPopup?.create(
                QMUIDisplayHelper.dp2px(this@WisdomDetailsActivity, 80),
                QMUIDisplayHelper.dp2px(this@WisdomDetailsActivity, 70),
                AdapterView.OnItemClickListener { _, _, i, _ ->
                    mListPopup?.dismiss()
                    if (i == 0) {
                        shareShow()

                    } else {
                        mPresenter.favCourse(courseId, isFav)
                    }
                })
            mListPopup?.setAnimStyle(3)
            mListPopup?.setPreferredDirection(2)
            mListPopup?.show(findViewById(R.id.ivMenu))

        }
    }


    override fun perform_pay_ok(bean: PerformPayBean) {

        // Passes the price and order number, and the name, falling back to the title when the name
        // is null. The trailing lambda calls payOk.
        DialogUtils.showPay(
            this, this@WisdomDetailsActivity,
            "courses", bean.price, bean.order_no, bean.name ?: bean.title
        ) { payOk() }
    }


    //喜欢课程
    override fun favCourseOk() {
        isFav = true
    }

    //不喜欢课程
    override fun unfavCourseOk() {
        isFav = false
    }

    //显示课程详情数据
    override fun showDetailData(bean: OpenDetailBean) {
        hx_username = bean.hx_username
        shareDes = bean.title
        courseTitle = bean.title
        shareUrl = bean.video
        price = bean.price
        tuid = bean.uid
        // The elvis binds tighter than !=, so a null if_appm counts as 0. The button is greyed out
        // and disabled only for a logged-in user whose if_appm is non-zero.
        if (bean.if_appm ?: 0 != 0 && UserInfoSp.instance.isLogin()) {//已预约
            go.text = "已预约"
            go.isEnabled = false
            go.backgroundDrawable = ContextCompat.getDrawable(mActivity, R.drawable.shape_btn_gray)
        }
        jz_videoplayer.setUp(bean.video, bean.title)
        tv_price.text = "¥" + bean.price
        tv_wisdom_time.text = bean.start_time
        wisdomDetailsTitle.text = "课程名称:" + bean.title

        tvAllCourseCount.text = bean.people.toString() + "人满课"
        tvApplyCount.text = bean.people2.toString() + "人预约"

        tvDesc.text = bean.teacher_desc
        // A non-zero flag shows the badge and zero hides it; the same rule applies to tvRealName
        // below.
        if (bean.teacher_zizhi != 0) {
            tvSeniority.visibility = View.VISIBLE
        } else {
            tvSeniority.visibility = View.GONE
        }
        if (bean.teacher_shiming != 0) {
            tvRealName.visibility = View.VISIBLE
        } else {
            tvRealName.visibility = View.GONE
        }
        teacher_name.text = bean.teacher_name
        // Stage codes 10 to 50 map to labels. Any other code falls back to the label used for 10.
        when (bean.teacher_stage) {
            10 -> tvSzqm.text = "教学阶段"
            20 -> tvSzqm.text = "启蒙阶段"
            30 -> tvSzqm.text = "基础阶段"
            40 -> tvSzqm.text = "提高阶段"
            50 -> tvSzqm.text = "专业阶段"
            else -> tvSzqm.text = "教学阶段"
        }

        tvFDCount.text = bean.teacher_stu_num.toString() + "次"
        tvScore.text = bean.teacher_score.toString()



        // The HTML is loaded with a null base URL, so relative links in the content have no base
        // to resolve against.
        webView.loadDataWithBaseURL(null, bean.content, "text/html", "utf-8", null)

        GlideImageLoader.displayImageUrlPlaceholder(
            this,
            bean.teacher_avatar,
            iv_course_details_teacher_img
        )
    }


    private fun loginChat() {

    }


    /**
     * The title is used twice, because both courseTitle and shareDes come from bean.title, and the
     * link is the video URL. Only a completed share shows a message; cancel and error stay silent.
     */
    fun shareShow() {
        ShareUtils.showShare(
            this@WisdomDetailsActivity,
            courseTitle,
            shareDes,
            shareUrl,
            object : PlatformActionListener {
                override fun onComplete(p0: Platform?, p1: Int, p2: HashMap<String, Any>?) {
                    showMessage("分享成功")
                }

                override fun onCancel(p0: Platform?, p1: Int) {
                }

                override fun onError(p0: Platform?, p1: Int, p2: Throwable?) {
                }

            })
    }

    /**
     * The View parameter fits a click-handler signature. It defers to the normal back handling,
     * which lets the player act first.
     */
    fun onBack(v: View) {
        onBackPressed()
    }

    fun onMore() {
        TeacherDetailActivity.openActivity(this@WisdomDetailsActivity, tuid)
    }

    override fun onPause() {
        super.onPause()
        // Releasing every player on pause stops playback when the page leaves the foreground.
        Jzvd.releaseAllVideos()
    }

    override fun onBackPressedSupport() {
        // backPress returns true when the player consumed the press, and then the activity stays
        // open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressedSupport()
    }


    companion object {
        /**
         * A null id is sent as 0, which initPresenter treats as a real id. The intent is started
         * through AppManager rather than the given context.
         */
        fun openActivity(context: Context, integer: Int?) {
            val intent = Intent()
            intent.setClass(context, WisdomDetailsActivity::class.java)
            val bundle = Bundle()
            intent.putExtra("id", integer ?: 0)
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }

}
