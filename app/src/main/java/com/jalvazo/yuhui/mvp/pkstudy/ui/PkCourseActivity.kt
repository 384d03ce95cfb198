/*
 * Hosts a refreshable list of PK types. The activity builds its presenter over a new model, sets
 * up an empty adapter, enables pull-to-refresh and wires the taps. Tapping a row opens the course
 * info screen for that type. Tapping the row's dare button collects input through a dialog and
 * opens the H5 page with a URL built from that input. The title bar's left button closes the
 * screen.
 */
package com.jalvazo.yuhui.mvp.pkstudy.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseListActivity
import com.jalvazo.yuhui.bean.pk.PkTypeBean
import com.jalvazo.yuhui.ext.showPkInputDialog
import com.jalvazo.yuhui.mvp.pkstudy.adapter.PkCourseListAdapter
import com.jalvazo.yuhui.mvp.pkstudy.contract.PkCourseContract
import com.jalvazo.yuhui.mvp.pkstudy.model.PkCourseModel
import com.jalvazo.yuhui.mvp.pkstudy.presenter.PkCoursePresenter
import com.jalvazo.yuhui.util.getPkUrl
import com.fdy.common.base.app.AppManager
import com.fdy.common.view.titlebar.widget.CommonTitleBar

class PkCourseActivity : BaseListActivity<PkCoursePresenter, PkCourseListAdapter, PkTypeBean>(), PkCourseContract.View<PkTypeBean> {

    override fun getBundleExtras(extras: Bundle) {

    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_pk_course
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        // The presenter receives this activity as its view.
        mPresenter = PkCoursePresenter(PkCourseModel(), this)
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initListener() {

        // Forwards the tapped item's id, name, content and thumb. The size check skips the call
        // when the adapter holds no data.
        mAdapter.setOnItemClickListener { _, _, i ->

          if (mAdapter.data.size > 0){
              PkCourseInfoActivity.openActivity(this@PkCourseActivity, mAdapter.data[i].id, mAdapter.data[i].name,mAdapter.data[i].content,mAdapter.data[i].thumb)
          }
        }
        mAdapter.setOnItemChildClickListener { _, view, i ->

            if (mAdapter.data.size > 0) {
                // Only clicks on the tv_dare child react; other child clicks do nothing.
                if (view.id == R.id.tv_dare){

                    // The dialog callback yields topic, copywriter, name and mobile, and getPkUrl
                    // turns them into the page URL. The item's name, id, content and thumb are
                    // read when the callback fires, using the index i captured at click time.
                    this@PkCourseActivity.showPkInputDialog(this@PkCourseActivity, mAdapter.data[i].id){ topic,copywriter,name,mobile->
                        PkH5Activity.openActivity(this@PkCourseActivity, getPkUrl(topic,copywriter,name,mobile),mAdapter.data[i].name,mAdapter.data[i].id,mAdapter.data[i].content,mAdapter.data[i].thumb)
                    }
                }
            }
        }

        findViewById<CommonTitleBar>(R.id.titleBar).setListener { _, action, _ ->
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish()

            }
        }
    }

    override fun initRecyclerViewSetting() {
        openRefresh()
    }

    override fun initAdapter() {
        // Starts with an empty list, so rows appear only once data is delivered.
        mAdapter = PkCourseListAdapter(R.layout.item_pk_course, arrayListOf())

    }


    companion object {


        /**
         * The context only supplies the target for setClass. The start itself goes through
         * AppManager, and the extras bundle stays empty.
         */
        fun openActivity(context: Context) {

            val intent = Intent()
            intent.setClass(context, PkCourseActivity::class.java)
            val bundle = Bundle()
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }
}
