/*
 * Shows a teacher's images from the TeacherDetailBean given at construction, with no network call.
 * A first load or a refresh hands the whole images list to RefreshUtils.setData. A load-more
 * finishes at once with nothing added.
 */
package com.jalvazo.yuhui.mvp.teacher.presenter

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.teacher.TeacherDetailBean
import com.jalvazo.yuhui.mvp.teacher.contract.TeacherImgContract
import com.jalvazo.yuhui.util.RefreshUtils

class TeacherImgPresenter(model: TeacherImgContract.Model, rootView: TeacherImgContract.View<String>, var imgs: TeacherDetailBean?) : BaseListPresenter<TeacherImgContract.Model, TeacherImgContract.View<String>>(model, rootView) {

    var dataSize = 0

    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        if (page == 0) page = 1

        // The first load shows all the images, so a load-more has nothing to add.
        if (isLoadMore) {
            mRootView.finishLoadMore(true, true)
            return
        }
        // Both size arguments are the image count; if imgs or images is null, a null list and two
        // zeros are passed.
        RefreshUtils.setData(mRootView, isRefresh, isLoadMore, imgs?.images, imgs?.images?.size
                ?: 0, imgs?.images?.size ?: 0)
    }
}
