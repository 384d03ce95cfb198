/*
 * Shows a paged, refreshable list of PK course notes and lets the user share from any item's child
 * view to one of four social platforms. The Int passed to newInstance comes back through
 * getArgumentsExtras and is handed to the presenter, which fills the adapter through the base list
 * fragment's refresh and load-more flow. Loading begins with autoRefresh in the lazy-init hook. A
 * child click opens a ShareDialog; the chosen platform gets its own ShareParams, and this fragment
 * receives the SDK's result callbacks.
 */
package com.jalvazo.yuhui.mvp.pkstudy.ui

import android.os.Bundle
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseListFragment
import com.jalvazo.yuhui.bean.pk.PkNotesBean
import com.jalvazo.yuhui.http.api.Wap
import com.jalvazo.yuhui.mvp.pkstudy.adapter.PkCourseNotesAdapter
import com.jalvazo.yuhui.mvp.pkstudy.contract.PkCourseNotesListContract
import com.jalvazo.yuhui.mvp.pkstudy.model.PkCourseNotesListModel
import com.jalvazo.yuhui.mvp.pkstudy.presenter.PkCourseNotesListPresenter
import com.jalvazo.yuhui.util.ShareUtils
import com.jalvazo.yuhui.view.ShareDialog
import com.blankj.utilcode.util.ImageUtils
import timber.log.Timber

class PkCourseNotesListFragment : BaseListFragment<PkCourseNotesListPresenter, PkCourseNotesAdapter, PkNotesBean>(),PkCourseNotesListContract.View<PkNotesBean>,PlatformActionListener{
    companion object {
        /**
         * Bundle key written by newInstance and read back in getArgumentsExtras; both sides must
         * use this same constant.
         */
        const val PK_TYPE = "extras_type"

        fun newInstance(extras_type:Int):PkCourseNotesListFragment{
            val fragment = PkCourseNotesListFragment()
            val bundle =  Bundle()
            bundle.putInt(PK_TYPE, extras_type)
            fragment.arguments=bundle
            return fragment
        }
    }

    override fun getLayoutResID(): Int {
      return  R.layout.fragment_pk_notes_list
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    /**
     * Calling autoRefresh here means the first load runs through the normal refresh path only once
     * the base class fires this lazy hook, not at creation.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        mRefreshLayout.autoRefresh()
    }

    override fun initAdapter() {
        val mList = arrayListOf<PkNotesBean>()
        // The adapter starts with an empty list; rows arrive later from the presenter through the
        // base list fragment.
        mAdapter = PkCourseNotesAdapter(R.layout.item_pk_course_notes_list,mList)

    }

    /**
     * Stays 0 if the argument is missing, because Bundle.getInt returns 0 for an absent key; the
     * presenter gets whatever value this holds when initPresenter runs.
     */
    private var pk_type:Int=0
    override fun getArgumentsExtras(extras: Bundle) {
        pk_type = extras.getInt(PK_TYPE)
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = PkCourseNotesListPresenter(PkCourseNotesListModel(),this,pk_type)
    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { baseQuickAdapter, view, i ->

        }
        // The size check stops doShare from indexing into an empty data list; i is the adapter
        // position of the clicked row.
        mAdapter.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            val adapter = mAdapter as PkCourseNotesAdapter
            if (adapter.data.size>0){
                doShare(i)
            }
        }
    }

    /**
     * Turns on both pull-to-refresh and load-more, so the presenter is expected to handle first
     * pages and later pages alike.
     */
    override fun initRecyclerViewSetting() {
        openRefresh()
        openLoadMore()
    }

    private fun doShare(postion: Int){
        val mBean = (mAdapter as PkCourseNotesAdapter).data[postion]

        val dialog = ShareDialog.newInstance()
        // The dialog is shown only when a fragment manager exists; the listener is still attached
        // either way.
        fragmentManager?.let { dialog.show(it,"shareDialog") }

        dialog.setOnShareListenner { shareType ->
            when (shareType) {
                ShareDialog.ShareType.WECHAT -> {
                    //微信
                    val sp = Platform.ShareParams()
                    sp.shareType = Platform.SHARE_WEBPAGE
                    sp.title = Wap.COMMON_SHARE_TITLE
                    sp.text = Wap.COMMON_SHARE_CONTENT
                    sp.url = Wap.COMMON_SHARE
                    sp.text = Wap.COMMON_SHARE_CONTENT
                    sp.imageData = ImageUtils.getBitmap(R.mipmap.ic_launcher)
                    ShareUtils.share(sp, Wechat.NAME, this)
                }
                // Weibo gets no url or title field, so the link is added to the end of the text
                // itself.
                ShareDialog.ShareType.WEIBO->{
                    //微博
                    val sp2 = Platform.ShareParams()
                    sp2.text = Wap.COMMON_SHARE_CONTENT + Wap.COMMON_SHARE
                    ShareUtils.share(sp2, SinaWeibo.NAME, this)
                }
                // QZone puts the link in titleUrl rather than url, together with the title, text
                // and launcher-icon image.
                ShareDialog.ShareType.QQZONE->{
                    //qq空间
                    val sp3 = Platform.ShareParams()
                    sp3.title = Wap.COMMON_SHARE_TITLE
                    sp3.titleUrl = Wap.COMMON_SHARE
                    sp3.setText(Wap.COMMON_SHARE_CONTENT)
                    sp3.imageData = ImageUtils.getBitmap(R.mipmap.ic_launcher)
                    ShareUtils.share(sp3, QZone.NAME, this)
                }
                // Moments sets both titleUrl and url to the same share link as a webpage-type
                // share, with the launcher icon as the image.
                ShareDialog.ShareType.WECHAT_CIRCLE->{
                    //微信朋友圈
                    val sp4 = Platform.ShareParams()
                    sp4.shareType = Platform.SHARE_WEBPAGE
                    sp4.title = Wap.COMMON_SHARE_TITLE
                    sp4.titleUrl = Wap.COMMON_SHARE
                    sp4.text = Wap.COMMON_SHARE_CONTENT
                    sp4.url = Wap.COMMON_SHARE
                    sp4.imageData = ImageUtils.getBitmap(R.mipmap.ic_launcher)
                    ShareUtils.share(sp4, WechatMoments.NAME, this)
                }
                else -> {}
            }
        }
    }

    /**
     * This fragment is the PlatformActionListener passed to ShareUtils.share, so success shows a
     * toast-style message, while cancel and error are only logged.
     */
    override fun onComplete(p0: Platform?, p1: Int, p2: HashMap<String, Any>?) {
        showMessage("分享成功")
    }

    override fun onCancel(p0: Platform?, p1: Int) {
        Timber.d("分享取消")
    }

    override fun onError(p0: Platform?, p1: Int, p2: Throwable?) {
        Timber.d("分享出错")
    }
}
