/*
 * Shows a teacher's image URLs in a grid with white dividers. newInstance stores a
 * TeacherDetailBean in the arguments under "data", and getArgumentsExtras reads it back into imgs.
 * initPresenter passes whatever imgs holds at that moment to TeacherImgPresenter and starts
 * loading at once, so the arguments must already have been read. initRecyclerViewSetting sets the
 * list type, adds a divider decoration that redraws all four outer edges at 15dp, and sets two
 * spans.
 */
package com.jalvazo.yuhui.mvp.teacher.ui

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseListFragment
import com.jalvazo.yuhui.bean.teacher.TeacherDetailBean
import com.jalvazo.yuhui.mvp.teacher.contract.TeacherImgContract
import com.jalvazo.yuhui.mvp.teacher.model.TeacherImgModel
import com.jalvazo.yuhui.mvp.teacher.presenter.TeacherImgPresenter
import com.jalvazo.yuhui.mvp.teacher.ui.adapter.TeacherImgAdapter
import com.blankj.utilcode.util.ConvertUtils
import com.ckr.decoration.DividerGridItemDecoration

/**
 * Description:讲师首页详情img时间页面
 */
class TeacherImgFragment : BaseListFragment<TeacherImgPresenter, TeacherImgAdapter, String>(), TeacherImgContract.View<String> {

    /**
     * Stays null when the fragment has no arguments or no bean under "data"; the null is passed on
     * to the presenter as-is.
     */
    private var imgs: TeacherDetailBean? = null

    override fun getLayoutResID(): Int {
        return R.layout.fragment_teacher_detail_img_v2
    }

    override fun initAdapter() {
        mAdapter = TeacherImgAdapter(R.layout.item_teacher_img, arrayListOf())
    }

    override fun getArgumentsExtras(extras: Bundle?) {
        // Uses the same "data" key as newInstance; null extras leave imgs null.
        imgs = extras?.getParcelable("data")
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = TeacherImgPresenter(TeacherImgModel(), this, imgs)
        // The first load starts here, right after the presenter is created, so imgs must already
        // be set.
        mPresenter.superLoadData(false, false)
    }

    override fun initRecyclerViewSetting() {
        setListType(1, true)
        // The inner dividers use bg_divider_white_15, while the header, footer, left and right
        // edges are redrawn with bg_divider_white at 15dp each.
        val builder = DividerGridItemDecoration.Builder(getContext(), 1, 2)
        //设置每个中间分割线的样式
        builder.setDivider(R.drawable.bg_divider_white_15)
                //设置要移除的样式
                .removeHeaderDivider(false).removeFooterDivider(false).removeLeftDivider(false).removeRightDivider(false)
                //在系统的基础上修改 只针对网格布局管理器
                .redrawHeaderDivider().redrawHeaderDividerHeight(ConvertUtils.dp2px(15f)).redrawHeaderDividerDrawable(R.drawable.bg_divider_white).redrawFooterDivider()
                .redrawFooterDividerHeight(ConvertUtils.dp2px(15f)).redrawFooterDividerDrawable(R.drawable.bg_divider_white).redrawLeftDivider()
                .redrawLeftDividerWidth(ConvertUtils.dp2px(15f)).redrawLeftDividerDrawable(R.drawable.bg_divider_white).redrawRightDivider()
                .redrawRightDividerWidth(ConvertUtils.dp2px(15f)).redrawRightDividerDrawable(R.drawable.bg_divider_white)

        // view!! throws if this runs before the fragment's view exists. Each call appends another
        // decoration, so calling it twice would double the dividers.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(builder.build())
        setSpanCount(2)
    }

    override fun initListener() {

    }

    companion object {
        /**
         * A null data is stored as well, and the fragment then loads with imgs set to null.
         */
        fun newInstance(data: TeacherDetailBean?): TeacherImgFragment {
            val fragment = TeacherImgFragment()
            val bundle = Bundle()
            bundle.putParcelable("data", data)
            fragment.arguments = bundle
            return fragment
        }
    }
}
