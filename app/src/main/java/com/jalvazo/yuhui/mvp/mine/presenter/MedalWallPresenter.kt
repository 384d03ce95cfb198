/*
 * Builds the medal wall screen by fetching the medal lists from the model, turning them into a
 * vertical stack of vlayout sub-adapters, and handing that stack to the view. getMedalWallList is
 * the entry point. Each private helper returns one BaseDelegateAdapter section, built as an
 * anonymous subclass that binds its captured data in onBindViewHolder. The finished stack is kept
 * in dataList, which exists only after getMedalWallList has run. Grid cells load medal images
 * through GlideImageLoader. When a cell is tapped, it passes that medal's image and description to
 * showMedal, labelled earned or not earned.
 */
package com.jalvazo.yuhui.mvp.mine.presenter

import android.content.Context
import android.graphics.Color
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.jalvazo.yuhui.App
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.adapter.BaseDelegateAdapter
import com.jalvazo.yuhui.base.mvp.BasePresenter
import com.jalvazo.yuhui.bean.mine.MedalWallBean
import com.jalvazo.yuhui.ext.runCommonSubscriber
import com.jalvazo.yuhui.mvp.mine.contract.MedalWallContract
import com.jalvazo.yuhui.util.GlideImageLoader
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 勋章墙Presenter
 */
class MedalWallPresenter(medal: MedalWallContract.Model, rootView: MedalWallContract.View) :
    BasePresenter<MedalWallContract.Model, MedalWallContract.View>(medal, rootView) {

    /**
     * Holds the sections in display order. It is lateinit, so reading it before the first
     * getMedalWallList call throws. Each call replaces it with a new list.
     */
    lateinit var dataList: MutableList<DelegateAdapter.Adapter<*>>

    fun getMedalWallList() {
        // Reset here, before the request, so a repeated call never appends sections to an earlier
        // result.
        dataList = ArrayList()
        mModel.medalWallList().runCommonSubscriber {
            // Null lists count as zero, so with 3 earned medals and a null unearned list the
            // header shows 3 and 0.
            dataList.add(initHeader(it.use?.size ?: 0, it.nouse?.size ?: 0))
            dataList.add(initTitle("已获勋章"))
            // Both titles are always added, but a grid is added only when its list has items, so
            // an empty group shows just its heading.
            if (!it.use.isNullOrEmpty()){
                dataList.add(initMedalProcessed(it.use))
            }
            dataList.add(initTitle("未获勋章"))
            if (!it.nouse.isNullOrEmpty()){
                dataList.add(initMedalUnprocessed(it.nouse))
            }
            // The view receives the list only inside the success callback, after every section is
            // in place.
            mRootView.showData(dataList)
        }
    }

    /**
     * Builds a single-row header whose text fills the medal_got string with the earned count first
     * and the unearned count second.
     */
    private fun initHeader(medalProcessed: Int, medalUnProcessed: Int): BaseDelegateAdapter {
        return object : BaseDelegateAdapter(
            mRootView.currentActivity as Context,
            LinearLayoutHelper(),
            R.layout.item_medal_wall_header,
            1,
            1
        ) {
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                holder.setText(
                    R.id.tv_medal_got,
                    String.format(App.getContext().resources.getString(R.string.medal_got), medalProcessed, medalUnProcessed)
                )
            }
        }
    }

    /**
     * Builds a one-row heading section. The captured title string is set on every bind.
     */
    private fun initTitle(title: String): BaseDelegateAdapter {
        return object : BaseDelegateAdapter(
            mRootView.currentActivity as Context,
            LinearLayoutHelper(),
            R.layout.item_medal_wall_title,
            1,
            1
        ) {
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                holder.setText(R.id.tv_medal_title, title)
            }
        }
    }

    private fun initMedalProcessed(medals: List<MedalWallBean.MedalUse>?): BaseDelegateAdapter {

        // Uses two columns, with the item count equal to the list size, so 7 medals make four rows
        // with one cell in the last.
        val helper = GridLayoutHelper(2, medals?.size ?: 0, ConvertUtils.dp2px(1f), ConvertUtils.dp2px(5f))
        helper.bgColor = Color.WHITE
        //设置是否自动填充
        helper.setAutoExpand(false)
        //设置垂直方向上的两个子元素的间隔
        helper.vGap = ConvertUtils.dp2px(15f)
        //设置水平方向上的两个子元素的间隔
        helper.hGap = ConvertUtils.dp2px(15f)
        //设置左边距
        helper.marginLeft = ConvertUtils.dp2px(17f)
        //设置右边距
        helper.marginRight = ConvertUtils.dp2px(17f)

        return object : BaseDelegateAdapter(
            mRootView.currentActivity as Context,
            helper,
            R.layout.item_medal_grid,
            medals?.size ?: 0,
            2
        ) {
            // Position runs from zero up to the item count passed above, which is the list size,
            // so get(position) stays in range.
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                GlideImageLoader.displayImageUrlPlaceholder(
                    mRootView.currentActivity as Context,
                    medals?.get(position)?.medal,
                    holder.getView(R.id.iv_medal_grid),
                    CenterCrop()
                )
                // The listener looks the medal up again at tap time using the captured position,
                // and tells the view it is earned.
                holder.itemView.setOnClickListener {
                    mRootView.showMedal("已获得", medals?.get(position)?.medal, medals?.get(position)?.medal_desc)
                }
            }
        }
    }

    /**
     * Mirrors the earned grid's helper setup and cell binding, but for the unearned element type
     * and its own label.
     */
    private fun initMedalUnprocessed(medals: List<MedalWallBean.MedalNoUse>?): BaseDelegateAdapter {

        val helper = GridLayoutHelper(2, medals?.size ?: 0, ConvertUtils.dp2px(1f), ConvertUtils.dp2px(5f))
        helper.bgColor = Color.WHITE
        //设置是否自动填充
        helper.setAutoExpand(false)
        //设置垂直方向上的两个子元素的间隔
        helper.vGap = ConvertUtils.dp2px(15f)
        //设置水平方向上的两个子元素的间隔
        helper.hGap = ConvertUtils.dp2px(15f)
        //设置左边距
        helper.marginLeft = ConvertUtils.dp2px(17f)
        //设置右边距
        helper.marginRight = ConvertUtils.dp2px(17f)

        return object : BaseDelegateAdapter(
            mRootView.currentActivity as Context,
            helper,
            R.layout.item_medal_grid,
            medals?.size ?: 0,
            3
        ) {
            override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                GlideImageLoader.displayImageUrlPlaceholder(
                    mRootView.currentActivity as Context,
                    medals?.get(position)?.medal,
                    holder.getView(R.id.iv_medal_grid),
                    CenterCrop()
                )
                holder.itemView.setOnClickListener {
                    // Reports the tapped medal to the view as not yet earned.
                    mRootView.showMedal("未获得", medals?.get(position)?.medal, medals?.get(position)?.medal_desc)
                }
            }
        }
    }
}
