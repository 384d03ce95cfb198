/*
 * Shows a list of exercise entries on top of BaseListActivity, with ExercisePresenter built from
 * an ExerciseListModel and this activity as its view. The adapter starts with an empty list of
 * MultiItemEntity items. Tapping an entry opens PkH5Activity with a URL that getPkUrlv2 builds
 * from the entry's exercises_id. The title bar's left button closes the screen.
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseListActivity
import com.jalvazo.yuhui.mvp.mine.adapter.ExerciseAdapter
import com.jalvazo.yuhui.mvp.mine.model.ExerciseListModel
import com.jalvazo.yuhui.mvp.mine.presenter.ExercisePresenter
import com.jalvazo.yuhui.mvp.mine.contract.ExerciseListContract
import com.jalvazo.yuhui.mvp.pkstudy.ui.PkH5Activity
import com.jalvazo.yuhui.util.getPkUrlv2
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fdy.common.base.app.AppManager
import com.fdy.common.view.titlebar.widget.CommonTitleBar

class ExerciseListActivity : BaseListActivity<ExercisePresenter, ExerciseAdapter, MultiItemEntity>(), ExerciseListContract.View<MultiItemEntity> {

    companion object{
        /**
         * Starts this screen through AppManager, and the context only sets the target class; the
         * attached bundle is empty, so the screen takes no extras.
         */
        fun openActivity(context: Context){
            val intent = Intent()
            intent.setClass(context, ExerciseListActivity::class.java)
            val bundle = Bundle()
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_exercise_list
    }

    override fun getBundleExtras(extras: Bundle) {

    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = ExercisePresenter(ExerciseListModel(), this)
    }

    override fun initListener() {
        findViewById<CommonTitleBar>(R.id.titleBar).setListener { _, action, _ ->
            if(action==CommonTitleBar.ACTION_LEFT_BUTTON){
                finish()
            }
        }
        // The callback gives both item and lu, but only lu's exercises_id is used; if lu is null,
        // a null id goes to both getPkUrlv2 and PkH5Activity.
        mAdapter.setOnExerciseAdapterListennerParent { item, lu ->
            PkH5Activity.openActivity(mActivity,getPkUrlv2(lu?.exercises_id, null),null,null,lu?.exercises_id,2)
        }
    }

    override fun initAdapter() {
        var mutbeans= arrayListOf<MultiItemEntity>()
        mAdapter = ExerciseAdapter(mutbeans)

    }

    override fun initRecyclerViewSetting() {
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

}
