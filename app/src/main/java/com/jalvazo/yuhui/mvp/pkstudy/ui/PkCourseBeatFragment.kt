/*
 * Shows a refreshable ranking list for one PK type inside a fragment. The type id travels in the
 * arguments bundle: newInstance writes it, getArgumentsExtras reads it back, and initPresenter
 * hands it to the presenter, so the presenter gets 0 unless the arguments were read first. When
 * lazy initialisation runs, the fragment starts an automatic refresh. Tapping a row's dare button
 * opens the H5 page, and it asks for input first when no user is logged in.
 */
package com.jalvazo.yuhui.mvp.pkstudy.ui

import android.os.Bundle

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseListFragment
import com.jalvazo.yuhui.bean.pk.PkPhbBean
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.mvp.pkstudy.adapter.PkCourseBeatAdapter
import com.jalvazo.yuhui.mvp.pkstudy.contract.PkCourseBeatContract
import com.jalvazo.yuhui.mvp.pkstudy.model.PkCourseBeatModel
import com.jalvazo.yuhui.mvp.pkstudy.presenter.PkCourseBeatPresenter
import com.jalvazo.yuhui.util.getPkUrl
import com.jalvazo.yuhui.view.PkInputDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class PkCourseBeatFragment: BaseListFragment<PkCourseBeatPresenter, PkCourseBeatAdapter, PkPhbBean>(), PkCourseBeatContract.View<PkPhbBean> {
    /**
     * Stays 0 when the arguments lack type_id, because Bundle.getInt defaults to 0.
     */
    private var type_id = 0

    override fun getArgumentsExtras(extras: Bundle) {
        type_id = extras.getInt("type_id")
    }

    override fun getLayoutResID(): Int {
        return R.layout.fragment_pk_course_beat
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = PkCourseBeatPresenter(PkCourseBeatModel(), this, type_id)
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Starts a refresh programmatically so the list loads without a user pull.
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            autoRefresh()
        }
    }
    override fun initListener() {
        mAdapter.setOnItemClickListener { _, _, _ ->

        }
        mAdapter.setOnItemChildClickListener { _, view, i ->

            if (view.id == R.id.tv_dare) {

                // A logged-in user goes straight to the page with no mobile value. Otherwise a
                // dialog asks for details, and only the mobile it returns is placed into the URL.
                if (UserInfoSp.instance.isLogin()){
                    PkH5Activity.openActivity(mActivity, getPkUrl(mAdapter.data[i].id, null), "", null, null, null)
                }else{
                    PkInputDialog.newInstance().apply {
                        // The dialog is shown only while the fragment is attached to an activity.
                        // Without one, the listener is still set but the dialog never appears.
                        this@PkCourseBeatFragment.activity?.supportFragmentManager?.let { this.show(it, "pkInputDialog") }


                    }.setOnPkInputDialogListenner { _, _, _, mobile ->

                        PkH5Activity.openActivity(mActivity, getPkUrl(mAdapter.data[i].id, mobile), "", null, null, null)
                    }
                }
            }
        }

    }

    companion object {

        /**
         * Stores type_id under the same key that getArgumentsExtras reads back.
         */
        fun newInstance(type_id: Int): PkCourseBeatFragment {
            val fragment = PkCourseBeatFragment()
            val bundle = Bundle()
            bundle.putInt("type_id", type_id)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun initRecyclerViewSetting() {
        openRefresh()
    }

    override fun initAdapter() {
        mAdapter = PkCourseBeatAdapter(R.layout.item_pk_course_beat, arrayListOf())
    }
}
