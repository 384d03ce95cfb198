/*
 * Shows a course's list of comments, with paging and refresh, and lets a user who may comment post
 * one through a dialog. The factory packs its three values into arguments, and getArgumentsExtras
 * reads them back into fields. When the view first loads lazily, a refresh starts, and the
 * presenter, which holds cid, fetches the tag list. If commenting is allowed, a header with a
 * comment prompt and a tag layout is added. A sent comment goes through the presenter, and
 * commentSucc then closes the dialog and loads the list again.
 */
package com.jalvazo.yuhui.mvp.course.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseListFragment
import com.jalvazo.yuhui.bean.course.CourseLiveAssessBean
import com.jalvazo.yuhui.bean.course.CourseLiveAssessTagBean
import com.jalvazo.yuhui.mvp.course.adapter.CourseLiveAssessAdapter
import com.jalvazo.yuhui.mvp.course.contract.CourseLiveAssessContract
import com.jalvazo.yuhui.mvp.course.model.CourseLiveAssessModel
import com.jalvazo.yuhui.mvp.course.presenter.CourseLiveAssessPresenter
import com.jalvazo.yuhui.view.AssessDialog
import com.jalvazo.yuhui.view.flowlayout.FlowLayout
import com.jalvazo.yuhui.view.flowlayout.TagAdapter
import com.jalvazo.yuhui.view.flowlayout.TagFlowLayout

import org.jetbrains.anko.sdk27.coroutines.onClick

class CourseLiveAssessFragment : BaseListFragment<CourseLiveAssessPresenter, CourseLiveAssessAdapter, CourseLiveAssessBean>(),
    CourseLiveAssessContract.View<CourseLiveAssessBean> {

    private var cid: Int? = null
    private var teacher_id: Int? = null
    private var isCanAssess: Boolean? = null
    /**
     * One dialog instance is made per fragment and reused for every comment attempt.
     */
    private val assessDialog = AssessDialog.newInstance()

    /**
     * These three fields are set only by getHeaderView, so they stay null when no header is added,
     * and all later uses are null-safe.
     */
    var tv_comment_content: TextView? = null
    var tv_score: TextView? = null
    var tag_layout: TagFlowLayout? = null

    companion object {
        /**
         * A null argument is left out of the bundle, and Bundle.getInt then reads it back as 0, or
         * false for the boolean.
         */
        fun newInstance(cid: Int?, teacher_id: Int?, isCanAssess: Boolean?): CourseLiveAssessFragment {

            val fragment = CourseLiveAssessFragment()
            val bundle = Bundle()
            cid?.let { bundle.putInt("cid", it) }
            teacher_id?.let { bundle.putInt("teacher_id", it) }
            isCanAssess?.let { bundle.putBoolean("isCanAssess", it) }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initAdapter() {
        mAdapter = CourseLiveAssessAdapter(R.layout.item_course_live_assess, arrayListOf())
        // The header holds the comment prompt and tags, so it is shown only when isCanAssess is
        // exactly true.
        if (isCanAssess == true) {
            mAdapter.addHeaderView(getHeaderView())
        }
    }

    override fun getArgumentsExtras(extras: Bundle) {
        cid = extras.getInt("cid")
        teacher_id = extras.getInt("teacher_id")
        isCanAssess = extras.getBoolean("isCanAssess")
    }

    override fun getLayoutResID(): Int = R.layout.fragment_course_live_assess

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        mRefreshLayout.autoRefresh()
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        // The presenter gets cid now, while teacher_id is passed with each call.
        mPresenter = CourseLiveAssessPresenter(CourseLiveAssessModel(), this, cid)
        mPresenter.getCourse_comment_list_tag(teacher_id)
    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { adapter, view, position ->

        }

        tv_comment_content?.onClick {
            isCanAssess?.let {
                if (it) {
                    // Each tap shows the dialog and then sets its listener again, so a sent
                    // comment always uses the current cid and teacher_id.
                    fragmentManager?.let { manager -> assessDialog.show(manager, "assessDialog") }
                    assessDialog.setOnAssessDialogListenner { content, score, imgs ->
                        mPresenter.comment(cid, teacher_id, score, content, imgs)
                    }
                } else {
                    showMessage("请您购买之后再进行评论")
                }
            }
        }

    }

    override fun initRecyclerViewSetting() {
        openRefresh()
        openLoadMore()
    }

    override fun showEmptyStatus() {
    }

    /**
     * The incoming list is changed in place: a list of A(3) and B(5) becomes 全部, A(3), B(5).
     */
    override fun showCourse_comment_list_tag(tag: MutableList<CourseLiveAssessTagBean>) {
        // Prepend an "all" entry ahead of the loaded tags
        var topc = CourseLiveAssessTagBean()
        topc.name = "全部"
        tag.add(0, topc)
        tag_layout?.adapter = object : TagAdapter<CourseLiveAssessTagBean>(tag) {

            override fun getView(parent: FlowLayout?, position: Int, t: CourseLiveAssessTagBean): View {
                // The tag view is inflated against the fragment's tag_sort layout but not attached
                // to it, and this needs the fragment's view to exist.
                val textview = LayoutInflater.from(activity).inflate(R.layout.tv_selecte_assess_tag_, view!!.findViewById<TagFlowLayout>(R.id.tag_sort), false) as TextView
                // An entry is matched by its name, so any tag named 全部 also shows without a count.
                if (t.name == "全部") {
                    textview.text = t.name
                } else {
                    textview.text = t.name + "(" + t.count + ")"
                }
                return textview
            }
        }
    }

    /**
     * Runs after the presenter reports a successful comment. It closes the dialog, then asks the
     * presenter to load the data again.
     */
    override fun commentSucc() {
        assessDialog.dismiss()
        mPresenter.superLoadData(false, false)
    }

    private fun getHeaderView(): View {
        // The header is inflated against the RecyclerView's parent so it gets layout params, and
        // it is not attached there, because the adapter adds it.
        val headerView = layoutInflater.inflate(R.layout.header_course_live_dir_assest, mRecyclerView.parent as ViewGroup, false)
        tv_comment_content = headerView.findViewById<View>(R.id.tv_comment_content) as TextView
        tv_score = headerView.findViewById<View>(R.id.tv_score) as TextView
        tag_layout = headerView.findViewById<View>(R.id.tag_layout) as TagFlowLayout
        return headerView
    }
}
