/*
 * Shows the medal wall as one RecyclerView built from vlayout's VirtualLayoutManager and
 * DelegateAdapter. The presenter is created in initPresenter and asked for the list right away. It
 * hands back ready-made sub-adapters through showData, which swaps them into the shared
 * delegateAdapter. showData depends on delegateAdapter, which is set in initView. If it ran first,
 * the lateinit access would throw UninitializedPropertyAccessException. Medal details come back
 * through showMedal and open in a dialog.
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.mvp.mine.contract.MedalWallContract
import com.jalvazo.yuhui.mvp.mine.model.MedalWallModel
import com.jalvazo.yuhui.mvp.mine.presenter.MedalWallPresenter
import com.jalvazo.yuhui.util.DialogUtils
import com.fdy.common.base.app.AppManager
import com.fdy.common.base.app.BaseApp
import com.fdy.common.view.titlebar.widget.CommonTitleBar
import kotlinx.android.synthetic.main.activity_medal_wall.*
import java.util.LinkedList

class MedalWallActivity : BaseActivity<MedalWallPresenter>(), MedalWallContract.View {

    override fun getBundleExtras(extras: Bundle?) {

    }

    companion object {
        /**
         * Puts no extras on the intent, which is why getBundleExtras has nothing to read. The
         * context only fills in the target class, and AppManager does the actual start.
         */
        fun openActivity(context: Context) {
            val intent = Intent()
            intent.setClass(context, MedalWallActivity::class.java)
            AppManager.getAppManager().startActivity(intent)
        }
    }


    override fun getLayoutResID(): Int {
        return R.layout.activity_medal_wall
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    private lateinit var layoutManager: VirtualLayoutManager

    private lateinit var adapters: MutableList<DelegateAdapter.Adapter<out RecyclerView.ViewHolder>>

    private lateinit var delegateAdapter: DelegateAdapter

    override fun initView(savedInstanceState: Bundle?) {

        layoutManager = VirtualLayoutManager(mActivity)
        layoutManager.setRecycleOffset(300)
        recyclerView.layoutManager = layoutManager

        adapters = LinkedList()
        // Passing false means the sub-adapters do not share one view-type space. Each
        // sub-adapter's item types are kept apart inside the delegate.
        delegateAdapter = DelegateAdapter(layoutManager, false)
        recyclerView.adapter = delegateAdapter
        // Starts with an empty list, so the screen stays blank until showData supplies the
        // sub-adapters.
        delegateAdapter.setAdapters(adapters)
    }

    override fun initPresenter(savedInstanceState: Bundle?) {

        mPresenter = MedalWallPresenter(MedalWallModel(), this)

        // Starts the request straight away. Its result arrives through showData, and a medal's
        // details through showMedal.
        mPresenter.getMedalWallList()
    }

    override fun initListener() {

        titleBar.setListener(object : CommonTitleBar.OnTitleBarListener {
            override fun onClicked(v: View?, action: Int, extra: String?) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish()
                }
            }
        })
    }

    override fun showData(dataList: MutableList<DelegateAdapter.Adapter<out RecyclerView.ViewHolder>>) {

        // The old sub-adapters are removed at once, and the new list is set 200 ms later on the
        // BaseApp handler. If two calls come within 200 ms, both posts run and the later list
        // wins.
        delegateAdapter.clear()

        BaseApp.handler().postDelayed({
            delegateAdapter.setAdapters(dataList)
        }, 200)

    }

    override fun onMedalClick(imgUrl: String, use: Boolean, description: String) {

    }


    /**
     * Passes the status and medal texts straight to the dialog helper, which needs the support
     * fragment manager to host the dialog.
     */
    override fun showMedal(status:String,medal: String?, medalDesc: String?) {
        DialogUtils.showMedalDialog(supportFragmentManager, status,medal, medalDesc)

    }
}
