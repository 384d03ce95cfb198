/*
 * A bottom-anchored dialog that collects a star rating, free text and one or more tags, then
 * passes them to a caller-set callback. The tag choices are fetched from CommonService with
 * argument 16 and appended to the tag list, which tagAdapter also reads. Selected positions in
 * tag_layout are used as indexes back into that same list. bindView must run before the adapter
 * renders anything, because it assigns the lateinit views. The request subscription is kept in
 * compositeDisposable and released in onDestroy.
 */
package com.jalvazo.yuhui.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.common.BaseListData
import com.jalvazo.yuhui.bean.common.DicBean
import com.jalvazo.yuhui.http.CommonSubscriber
import com.jalvazo.yuhui.http.api.CommonService
import com.jalvazo.yuhui.view.dialog.base.BaseDialogFragment
import com.jalvazo.yuhui.view.flowlayout.FlowLayout
import com.jalvazo.yuhui.view.flowlayout.TagAdapter
import com.jalvazo.yuhui.view.flowlayout.TagFlowLayout
import com.blankj.utilcode.util.ToastUtils
import com.willy.ratingbar.ScaleRatingBar
import io.reactivex.disposables.CompositeDisposable
import org.jetbrains.anko.sdk27.coroutines.onClick

class AssessDialog : BaseDialogFragment() {
    companion object {
        fun newInstance(): AssessDialog {
            val fragment = AssessDialog()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var iv_close: ImageView
    private lateinit var rat_score: ScaleRatingBar
    private lateinit var et_content: EditText
    private lateinit var btn_confirm: Button
    private lateinit var tv_content_length: TextView
    private lateinit var tag_layout: TagFlowLayout

    /**
     * Holds the loaded tags; tagAdapter renders this same instance, so a position selected in
     * tag_layout is also an index here.
     */
    private var tag = ArrayList<DicBean>()

    /**
     * Gets the entered text, the rating with its fraction truncated, and the selected tags' values
     * joined with commas.
     */
    private var mOnAssessDialogListenner: ((content: String, score: Int, tag: String) -> Unit)? = null

    fun setOnAssessDialogListenner(listenner: (content: String, score: Int, tag: String) -> Unit) {
        mOnAssessDialogListenner = listenner
    }

    override fun isCancelable(): Boolean {
        return true
    }

    override fun isCancelableOutside(): Boolean {
        return false
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getGravity(): Int {
        return android.view.Gravity.BOTTOM
    }

    override fun getDialogView(): View? {
        return null
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_assess_teacher
    }

    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()
    /**
     * Built over the tag list itself, so adding items and calling notifyDataChanged is enough to
     * show them. getView inflates into tag_layout, which is only set once bindView has run.
     */
    var tagAdapter = object : TagAdapter<DicBean>(tag) { // 标签适配器
        override fun getView(parent: FlowLayout?, position: Int, t: DicBean?): View? {
            val tv = LayoutInflater.from(activity).inflate(R.layout.tv_selecte_assess_tag, tag_layout, false) as TextView
            tv.text = t?.name
            return tv
        }
    }

    override fun bindView(view: View) {
        iv_close = view.findViewById(R.id.iv_close)
        rat_score = view.findViewById(R.id.rat_score) // 评分
        et_content = view.findViewById(R.id.et_content)
        btn_confirm = view.findViewById(R.id.btn_confirm)
        tv_content_length = view.findViewById(R.id.tv_content_length)
        tag_layout = view.findViewById(R.id.tag_layout)
        tag_layout.adapter = tagAdapter
        iv_close.onClick {
            dismiss()
        }
        et_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows the current length against 200, for example 12 typed characters display as
                // "12/200".
                tv_content_length.text = et_content.text.toString().length.toString() + "/200"
            }
        })

        // When the list arrives, its items are appended in order and the adapter is told to
        // redraw. A null response or a null list leaves the tags empty.
        compositeDisposable?.add(CommonService.common_dist_get_list(16)
                .subscribeWith(object : CommonSubscriber<BaseListData<DicBean>>() {
                    override fun onSuccuss(t: BaseListData<DicBean>?) {
                        if (t != null) {
                            t.list?.apply {
                                tag.addAll(this)
                            }
                            tagAdapter.notifyDataChanged()
                        }
                    }

                })
        )

        // Checks run in order, an empty text first and then no selected tag, and each shows a
        // toast and stops before the callback.
        btn_confirm.onClick {
            if (et_content.text.toString().length == 0) {
                ToastUtils.showLong("请输入评价内容")
                return@onClick
            }
            if (tag_layout.selectedList.isEmpty()) {
                ToastUtils.showLong("请选择评价标签")
                return@onClick
            }
            var buffer = StringBuffer()
            // Appends each selected tag's value plus a comma in selectedList's iteration order,
            // for example positions 0 and 2 with values "a" and "c" give "a,c,".
            tag_layout.selectedList.iterator().forEach {
                buffer.append(tag[it].value + ",")
            }
            buffer.append()
            // The substring drops the trailing comma, so "a,c," becomes "a,c". A rating of 3.5 is
            // passed as 3.
            mOnAssessDialogListenner?.invoke(et_content.text.toString(), rat_score.rating.toInt(), buffer.substring(0, buffer.length - 1))
        }
    }

    /**
     * Disposes any pending tag request so its callback cannot touch the views after destruction.
     * Setting the field to null makes this block run only once.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (compositeDisposable != null) {
            compositeDisposable!!.dispose()
            compositeDisposable!!.clear()
            compositeDisposable = null
        }
    }
}
