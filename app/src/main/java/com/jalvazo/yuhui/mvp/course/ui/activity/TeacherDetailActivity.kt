/*
 * Shows a teacher's profile with two course tabs and a favorite toggle. It is opened with either a
 * teacher id or a serialized TeacherDetailBean. The bundle only supplies the teacher id and the
 * start tab. The presenter's teacherInfo request then drives everything: getTeacherInfoOk rebuilds
 * intentBean from the server response and calls setTeacherInfo, which fills the header views and
 * creates the pager adapter. The favorite button calls the presenter, and its label changes only
 * when favOk or unfavOk calls back.
 */
package com.jalvazo.yuhui.mvp.course.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.bean.course.TeacherDetailBean
import com.jalvazo.yuhui.bean.course.TeacherInfoBean
import com.jalvazo.yuhui.ext.isLogin
import com.jalvazo.yuhui.mvp.course.contract.FavContract
import com.jalvazo.yuhui.mvp.course.model.FavModel
import com.jalvazo.yuhui.mvp.course.presenter.FavPresenter
import com.jalvazo.yuhui.mvp.course.ui.fragment.TeacherItemFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.fdy.common.base.app.AppManager
import com.google.android.material.tabs.TabLayout

import jp.wasabeef.glide.transformations.BlurTransformation

import kotlinx.android.synthetic.main.activity_teacher.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class TeacherDetailActivity : BaseActivity<FavPresenter>(), FavContract.View {
    var mTabLayout: TabLayout? = null

    var mViewPager: ViewPager? = null
    /**
     * Tracks the server-confirmed favorite state and decides whether a tap adds or removes the
     * favorite.
     */
    var isFav = false
    /**
     * Always replaced in getTeacherInfoOk, so a bean passed in through the intent only contributes
     * its uid.
     */
    private lateinit var intentBean: TeacherDetailBean

    private lateinit var tabsAdapter: TabsAdapter
    /**
     * Stays -1 until the bundle or the server response supplies an id.
     */
    private var teacherId = -1
    private var tabIndex = 0
    /**
     * Copies the response into a TeacherDetailBean so setTeacherInfo reads one shape whichever way
     * the screen was opened. It also stores the id and hx_username that the tab fragments need.
     */
    override fun getTeacherInfoOk(bean: TeacherInfoBean) {
        intentBean = TeacherDetailBean().also {
            it.teacher_desc = bean.desc
            it.teacher_avatar = bean.avatar
            it.teacher_name = bean.nickname
            it.teacher_score = bean.score
            it.teacher_shiming = bean.shiming
            it.teacher_stage = bean.stage_level
            it.teacher_stu_num = bean.stu_num
            it.teacher_zizhi = bean.zizhi
            // An empty value or the literal text "null" maps to 0. Any other value, such as "1",
            // maps to 1, which setTeacherInfo reads as favorited.
            it.teacher_if_favorite = if (("null" == bean.if_favorite) || TextUtils.isEmpty(bean.if_favorite)) {
                0
            } else {
                1
            }
            it.uid = bean.id
        }
        teacherId = bean.id
        hx_username = bean.hx_username
        setTeacherInfo()
    }

    override fun unfavOk() {
        isFav(false)
    }

    override fun favOk() {
        isFav(true)
    }

    /**
     * Overrides the contract method and also serves as the shared setter used by the callbacks and
     * setTeacherInfo.
     */
    override fun isFav(b: Boolean) {
        isFav = b
        if (b) {
            iv_teacher_fav.text = getString(R.string.owned)
        } else {
            iv_teacher_fav.text = getString(R.string.click_fav)
        }
    }

    /**
     * Runs after every successful info response and calls addOnPageChangeListener again each time.
     * If the tab layout or pager was not found, the ?. calls skip paging setup.
     */
    private fun setTeacherInfo() {
        mTabLayout?.newTab()?.let { mTabLayout?.addTab(it) }
        tabsAdapter = TabsAdapter(supportFragmentManager, teacherId, hx_username)
        mViewPager?.adapter = tabsAdapter
        mViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                println(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // The current item is set before linking the tabs, so the tab row opens on the same page,
        // e.g. page 1 when opened with tabInt = 1.
        mViewPager?.currentItem = tabIndex
        mTabLayout?.setupWithViewPager(mViewPager, true)
        // The blurred header (blur radius 25) and the rounded icon (25 px corners) load the same
        // avatar URL. Both fall back to the same placeholder on error.
        val multi = MultiTransformation<Bitmap>(CenterCrop(), BlurTransformation(25))
                Glide.with(this).load(intentBean.teacher_avatar)
                .error(R.drawable.ic_placeholder_2)
                .apply(RequestOptions.bitmapTransform(multi)).into(ivTeacherHeader)
                Glide.with(this)
                .load(intentBean.teacher_avatar)
                .error(R.drawable.ic_placeholder_2)
                .transform(CenterCrop(), RoundedCorners(25))
                .into(ivTeacherIcon)
        tvTeacherName.text = intentBean.teacher_name
        tvTeacherDesc.text = intentBean.teacher_desc
        if (intentBean.teacher_shiming != 0) {
            tv_teacher_smrz.visibility = View.VISIBLE
        } else {
            tv_teacher_smrz.visibility = View.GONE
        }
        if (intentBean.teacher_zizhi != 0) {
            tv_teacher_zzrz.visibility = View.VISIBLE
        } else {
            tv_teacher_zzrz.visibility = View.GONE
        }
        // Stage 10 and any unlisted value show the same label.
        when (intentBean.teacher_stage) {
            10 -> tvJieduan.text = "教学阶段"
            20 -> tvJieduan.text = "启蒙阶段"
            30 -> tvJieduan.text = "基础阶段"
            40 -> tvJieduan.text = "提高阶段"
            else -> tvJieduan.text = "教学阶段"
        }
        // A count of 12 is shown as "12次".
        tvTeacherFdCount.text = intentBean.teacher_stu_num.toString() + "次"
        tvTeacherScore.text = intentBean.teacher_score.toString()
        // 显示是否收藏
        isFav(intentBean.teacher_if_favorite == 1)
    }

    private var hx_username = ""
    /**
     * A null bundle closes the screen. A uid of -1 means no id was passed, so the "bean" extra is
     * read instead and must then be present.
     */
    override fun getBundleExtras(extras: Bundle?) {
        if (extras == null) {
            finish()
        } else {
            val uid = extras.getInt("uid", -1)
            // Only the uid-based opener writes "tab", so the bean-based opener always starts on
            // page 0.
            tabIndex = extras.getInt("tab", 0)
            if (uid != -1) {
                teacherId = uid
            } else {
                intentBean = extras.getSerializable("bean") as TeacherDetailBean
                teacherId = intentBean.uid
            }
        }
    }

    override fun getLayoutResID(): Int = R.layout.activity_teacher

    override fun initView(savedInstanceState: Bundle?) {
        mTabLayout = findViewById(R.id.tl_teacher)
        mViewPager = findViewById(R.id.vp_teacher)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("老师详情")
        barBack.onClick { finish() }
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = FavPresenter(FavModel(), this)
        // Sends the request with whatever teacherId getBundleExtras stored.
        mPresenter.teacherInfo(teacherId)
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initListener() {
        iv_teacher_fav.onClickWithLogin {
            // Sends the request only. The label flips later through favOk or unfavOk.
            if (isFav) {
                mPresenter.removeFavTeacher(teacherId)
            } else {
                mPresenter.addFavTeacher(teacherId)
            }
        }
    }

    // Runs the action only when the user is logged in
    private fun View.onClickWithLogin(clickAction: () -> Unit) {
        onClick {
            if (mActivity.isLogin()) {
                clickAction()
            }
        }
    }

    /**
     * Has exactly two pages. Each fragment gets its page position along with the teacher id and
     * chat username captured when the adapter was built.
     */
    class TabsAdapter(fm: FragmentManager, val uid: Int, var hx_username: String) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return TeacherItemFragment.newInstance(position, uid, hx_username)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Position 0 gets the first title, and every other position gets the second.
            return if (position == 0) "公开课程" else "口才课程"
        }

        override fun getCount(): Int {
            return 2
        }

    }

    companion object {
        fun openActivity(context: Context, intentBean: TeacherDetailBean) {
            val intent = Intent()
            intent.setClass(context, TeacherDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("bean", intentBean)
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }

        @JvmOverloads
        fun openActivity(context: Context, uid: Int, tabInt: Int = 0) {
            val intent = Intent()
            intent.setClass(context, TeacherDetailActivity::class.java)
            val bundle = Bundle()
            // The id is stored as a boxed serializable, which getInt in getBundleExtras reads
            // back.
            bundle.putSerializable("uid", uid)
            bundle.putInt("tab", tabInt)
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }
}
