/*
 * Shows the user's profile screen, with name, points and avatar, a weekly sign-in row, and links
 * to many other screens. Each time the fragment resumes, it asks the presenter for sign-in status
 * and profile info. The presenter answers through getSignInfoOk, getInfoOk and signInOk, which
 * write straight to the views. The if_sign field is shared state: getSignInfoOk sets it and
 * getInfoOk reads it, so the button drawn by getInfoOk reflects whichever sign-in reply came
 * before it. Most click handlers pass through a login check before opening a screen.
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseFragment
import com.jalvazo.yuhui.bean.mine.MineInfoBean
import com.jalvazo.yuhui.bean.mine.SignInInfoBean
import com.jalvazo.yuhui.event.EventCode
import com.jalvazo.yuhui.ext.isLogin
import com.jalvazo.yuhui.mvp.grade.ui.activity.GradeTestActivity
import com.jalvazo.yuhui.mvp.mine.contract.MineContract
import com.jalvazo.yuhui.mvp.mine.model.MineModel
import com.jalvazo.yuhui.mvp.mine.presenter.MinePresenter
import com.jalvazo.yuhui.mvp.order.ui.activity.MyOrderActivity
import com.jalvazo.yuhui.mvp.stage.ui.activity.StageMyActivity
import com.jalvazo.yuhui.util.ChatUtils
import com.jalvazo.yuhui.util.GlideImageLoader
import com.fdy.common.event.BaseEvent
import com.hyphenate.chat.EMClient
import com.hyphenate.helpdesk.easeui.util.IntentBuilder
import kotlinx.android.synthetic.main.fragment_mine.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.sdk27.coroutines.onClick
import q.rorbin.badgeview.QBadgeView

class MineFragment : BaseFragment<MinePresenter>(),MineContract.View {
    /**
     * 今天是否签到
     */
    private var if_sign = false

    override fun getLayoutResID(): Int = R.layout.fragment_mine

    /**
     * 获取参数
     */
    override fun getArgumentsExtras(extras: Bundle?) {

    }

    companion object {
        /**
         * The attached Bundle is empty, so getArgumentsExtras receives it with no keys.
         */
        fun newInstance(): MineFragment {
            val fragment = MineFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The integral value is put into the current_integration format string. The sign-in button is
     * then redrawn from if_sign, which is only as fresh as the last getSignInfoOk reply and starts
     * false, so the button shows as enabled until that reply arrives.
     */
    override fun getInfoOk(bean: MineInfoBean) {
        tv_mine_name.text = bean.realname
        println(bean.integral)
        tvMineScore.text = String.format(resources.getString(R.string.current_integration), bean.integral)
        GlideImageLoader.displayImageUrlPlaceholder(mActivity, bean.avatar, iv_icon)
        if (if_sign) {
            tvSignIn.text = "已签到"
            tvSignIn.isEnabled = false
        } else {
            tvSignIn.text = "签到"
            tvSignIn.isEnabled = true
        }
    }

    /**
     * The button is disabled at once. Sign-in info is then requested again so that if_sign and the
     * weekly icons match the server's new state.
     */
    override fun signInOk() {
        tvSignIn.text = "已签到"
        tvSignIn.isEnabled = false
        mPresenter?.getSignInfo()
    }

    /**
     * Only a today value of exactly "1" counts as signed; any other value, including null, leaves
     * the button enabled. For example, today "1" sets if_sign true, so the text becomes 已签到 and
     * the button is disabled.
     */
    override fun getSignInfoOk(bean: SignInInfoBean) {
        if_sign = bean.today == "1"
        tvSignIn.text = if (if_sign) "已签到" else "签到"
        tvSignIn.isEnabled = !if_sign
        // A day flag of "0" is passed as canSignInFlag true. For example, monday "0" shows
        // ic_mine_wqd, while monday "1" gives false and shows ic_mine_qd.
        statusChange(iv_mine_label_qdiv, bean.monday == "0")
        statusChange(iv_mine_label_qdiv2, bean.tuesday == "0")
        statusChange(iv_mine_label_qdiv3, bean.wednesday == "0")
        statusChange(iv_mine_label_qdiv4, bean.thursday == "0")
        statusChange(iv_mine_label_qdiv5, bean.friday == "0")
        statusChange(iv_mine_label_qdiv6, bean.saturday == "0")
        statusChange(iv_mine_label_qdiv7, bean.sunday == "0")
    }

    private fun statusChange(view: ImageView, canSignInFlag:Boolean) {
        if (!canSignInFlag) {
            view.setImageResource(R.drawable.ic_mine_qd)
        } else {
            view.setImageResource(R.drawable.ic_mine_wqd)
        }
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        // The safe calls on mPresenter elsewhere skip their requests silently while it is still
        // null, so this must run before onResume fires.
        mPresenter = MinePresenter(MineModel(), this)
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    /**
     * This runs on every resume, so returning from sign-in, profile or other screens reloads both
     * the sign-in state and the profile info. The two replies may arrive in either order,
     * depending on the presenter.
     */
    override fun onResume() {
        super.onResume()
        mPresenter?.getSignInfo()
        mPresenter?.getInfo()

    }
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
    }

    /**
     * iv_code and rlOrder open their screens with no login check. Every other handler is wrapped
     * by onClickWithLogin.
     */
    override fun initListener() {
        iv_code.onClick {
            CodeActivity.openActivity(mActivity)
        }
        rlOrder.onClick {
            MyOrderActivity.openActivity(mActivity)
        }
        rly_pk_notes.onClickWithLogin {
        }
        rly_exercise.onClickWithLogin {
            ExerciseListActivity.openActivity(mActivity)
        }
        rly_medal_wall.onClickWithLogin {
            MedalWallActivity.openActivity(mActivity)
        }
        rly_learning_record.onClickWithLogin {
            LearningRecordActivity.openActivity(mActivity)
        }
        rly_record_class.onClickWithLogin {
        }
        iv_mine_label_fav.onClickWithLogin {
            MyFavActivity.openActivity(mActivity)
        }
        rly_baike.onClickWithLogin {
            BaikeActivity.openActivity(mActivity)
        }
        rly_integral.onClickWithLogin {
            IntegralPatadiseActivity.openActivity(mActivity)
        }
        rly_my_teacher.onClickWithLogin {
            MyTeacherActivity.openActivity(mActivity)
        }
        rly_my_test.onClickWithLogin {
            MyTestActivity.openActivity(mActivity)
        }
        rly_setting.onClickWithLogin {
            SettingActivity.openActivity(mActivity)
        }
        rly_address.onClickWithLogin {
            AddressActivity.openActivity(mActivity, AddressActivity.MY_ADDRESS)
        }
        rlWtby.onClickWithLogin {
            StageMyActivity.openActivity(mActivity)
        }
        iv_mine_label_zlkt.onClickWithLogin {
            GradeTestActivity.openActivity(mActivity)
        }
        iv_icon.onClickWithLogin {
            MineInfoActivity.openActivity(mActivity)
        }
        rlMineInfo.onClickWithLogin {
            MineInfoActivity.openActivity(mActivity)
        }
        // When the presenter reports success, it calls back signInOk.
        tvSignIn.onClickWithLogin {
            mPresenter?.signIn()
        }
        rlChat.onClickWithLogin {
            chatLogin()
        }
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * activity is null when the fragment is detached, and in that case the chat login is skipped.
     */
    private fun chatLogin() {
        activity?.let { ChatUtils.loginHxToIm(it) }
    }

    private fun loginChat() {
        val builder = IntentBuilder(mActivity)
        //直接进入会话界面，但此时没有创建会话，只有当用户给第一条消息时才创建会话
        builder.setServiceIMNumber("kefu")
        //设置页面标题
        builder.setTitleName("在线咨询")

        //启动会话界面
        startActivity(builder.build())
    }

    /**
     * The action runs only when mActivity.isLogin() returns true. Otherwise this handler does
     * nothing further.
     */
    private fun View.onClickWithLogin(clickAction: () -> (Unit)) {
        this.onClick {
            if (mActivity.isLogin()) {
                clickAction()
            }
        }
    }

    /**
     * Events are delivered on the main thread because of ThreadMode.MAIN, and the handler
     * dispatches on the event's code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(baseEvent: BaseEvent<Any>) {
        when(baseEvent.code) {
            EventCode.UN_READ_MSG -> {
            }
            else -> {}
        }
    }

    @SuppressLint("SetTextI18n")
    fun refreshTeacherImMsg() {
        // Reads the total unread message count from the chat client.
        val chatManager = EMClient.getInstance().chatManager()
        val cnt = chatManager.unreadMessageCount
        // Each call creates a new QBadgeView bound to iv_mine_label_tc.
        val badge = QBadgeView(mActivity).bindTarget(
            iv_mine_label_tc
        )
        if (cnt > 0) {
            // A negative badge number makes QBadgeView draw a plain dot instead of a count. For
            // example, cnt 5 shows a dot, not "5".
            badge.setBadgeNumber(-1)
            badge.setExactMode(false)
            badge.setShowShadow(false)
        } else {
            badge.hide(false)
        }
    }
}
