/*
 * Loads one page of review-course data for the view. Nothing happens for a logged-out user.
 * Otherwise the request runs on an io thread and results arrive on the main thread. On success
 * loading is hidden and the data goes to loadData.
 */
package com.jalvazo.yuhui.mvp.course.presenter;

import com.jalvazo.yuhui.base.mvp.BasePresenter;
import com.jalvazo.yuhui.bean.course.FxkBean;
import com.jalvazo.yuhui.bean.user.UserInfoSp;
import com.jalvazo.yuhui.http.DialogSubscriber;
import com.jalvazo.yuhui.mvp.course.contract.CourseItemReviewContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseItemReviewPresenter extends BasePresenter<CourseItemReviewContract.Model, CourseItemReviewContract.View> {


    public CourseItemReviewPresenter(CourseItemReviewContract.Model model, CourseItemReviewContract.View rootView) {
        super(model, rootView);
    }

    public void loadList(int page){
        // This returns before showLoading, so a logged-out user gets neither a loading indicator
        // nor a request.
        if(!UserInfoSp.instance.isLogin()){
            return;
        }
        mRootView.showLoading();

        addDispose(mModel.getListData(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DialogSubscriber<FxkBean>(mRootView.getCurrentActivity()) {

                    @Override
                    protected void onSuccuss(FxkBean value) {
                        mRootView.hindLoading();
                        // page == 1 tells the view to replace its list; any later page, e.g. 3, is
                        // appended instead.
                        mRootView.loadData(page == 1,value);
                    }
                }));
    }
}
