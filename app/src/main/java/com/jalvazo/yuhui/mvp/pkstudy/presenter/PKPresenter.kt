/*
 * Drives a PK screen by fetching exam categories, then projects once the categories arrive, and
 * then a paper id for a chosen category and project, passing each result to the view. Every
 * request is registered with addDispose so that it is released along with the presenter.
 */
package com.jalvazo.yuhui.mvp.pkstudy.presenter

import com.jalvazo.yuhui.base.mvp.BasePresenter
import com.jalvazo.yuhui.ext.runCommonSubscriber
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.mvp.pkstudy.contract.PKContract

class PKPresenter(
    model: PKContract.Model,
    rootView: PKContract.View
) : BasePresenter<PKContract.Model, PKContract.View>(model, rootView) {


    /**
     * 获取科目
     * */
    fun examination_category() {
        // The project request starts only after the categories are shown, so the view always
        // receives categories before projects.
        val observer =
            mModel.examination_category().runCommonSubscriber {
                mRootView.showExaminationCategory(it)
                examination_project()

            }
        // Tracked so the request is released with the presenter.
        addDispose(observer)
    }

    fun examination_project() {
        val observer =
            mModel.examination_project().runCommonSubscriber {
                mRootView.showExaminationProject(it)
            }
        addDispose(observer)
    }

    /**
     * Issues the same request and view callback as examination_project, but is called on its own
     * rather than after the category load.
     */
    fun examination_project2() {
        val observer =
            mModel.examination_project().runCommonSubscriber {
                mRootView.showExaminationProject(it)
            }
        addDispose(observer)
    }

    /**
     * Unlike the category and project loads, this goes through runDialogSubscriber, tied to the
     * view's current activity.
     */
    fun GET_PAPER_ID(category_id: String?, project_id: String?) {
        val observer =
            mModel.GET_PAPER_ID(category_id, project_id).runDialogSubscriber(mRootView.currentActivity) {
                mRootView.showPaperId(it)
            }
        addDispose(observer)
    }
}
