/*
 * Shows the paged review-course list with pull-to-refresh and load-more. initPresenter wires the
 * adapter, empty view and listeners, then requests page 1. Each request goes through the
 * presenter, which calls back into loadData. loadData flattens every course into a header row
 * followed by its catalogue rows. It then replaces the adapter data for page 1 or appends it
 * otherwise.
 */
package com.jalvazo.yuhui.mvp.course.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvazo.yuhui.R;
import com.jalvazo.yuhui.base.fragment.BaseFragment;
import com.jalvazo.yuhui.bean.course.CourseReviewBean;
import com.jalvazo.yuhui.bean.course.CourseReviewSubBean;
import com.jalvazo.yuhui.bean.course.FxkBean;
import com.jalvazo.yuhui.mvp.course.contract.CourseItemReviewContract;
import com.jalvazo.yuhui.mvp.course.model.CourseItemReviewModel;
import com.jalvazo.yuhui.mvp.course.presenter.CourseItemReviewPresenter;
import com.jalvazo.yuhui.mvp.course.ui.adapter.course.CourseReviewAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Example:  复习课
 */

public class CourseItemReviewFragment extends BaseFragment<CourseItemReviewPresenter> implements CourseItemReviewContract.View{


    RecyclerView recyclerView;

    SmartRefreshLayout refreshLayout;

    private CourseReviewAdapter adapter;

    /**
     * Holds the last page requested. It starts at 1, is raised by load-more, and is reset to 1 by
     * refresh and by tapping the empty view.
     */
    private int page=1;

    public static CourseItemReviewFragment newInstance() {
        Bundle args = new Bundle();
        CourseItemReviewFragment fragment = new CourseItemReviewFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutResID() {
        return R.layout.item_course_item_review;
    }

    @Override
    protected void getArgumentsExtras(Bundle extras) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initPresenter dereferences both views, so they must be found first or it throws
        // NullPointerException.
        recyclerView = mRootView.findViewById(R.id.recyclerView);
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private void getData(int page){
        mPresenter.loadList(page);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        // The adapter is attached before getData(1) below, so the first response always has an
        // adapter to fill.
        mPresenter = new CourseItemReviewPresenter(new CourseItemReviewModel(),this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CourseReviewAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        //设置emptyview
        View emptyView = View.inflate(getActivity(), R.layout.layout_status_layout_manager_empty, null);
        // Tapping the empty view restarts from page 1, which makes loadData replace the list.
        emptyView.setOnClickListener(v->{
            page = 1;
            getData(1);
        });
        adapter.setEmptyView(emptyView);

        //item点击监听
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MultiItemEntity entity = this.adapter.getData().get(position);
            int itemType = entity.getItemType();
            // Only rows of item type 2 that are CourseReviewSubBean instances are handled.
            if(itemType == 2){
                if(entity instanceof  CourseReviewSubBean){
                    CourseReviewSubBean subBean = (CourseReviewSubBean) entity;
                    String url = subBean.curriculum_video;
                }
            }
        });

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before requesting, so the first load-more after the initial
                // load asks for page 2.
                page ++;
                getData(page);
                // The load-more indicator is finished at once, without waiting for the response.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the presenter report isRefresh true, so the list is
                // replaced.
                page =1;
                getData(page);
                refreshLayout.finishRefresh();
            }
        });

        getData(1);
    }

    @Override
    public void loadData(boolean isRefresh, FxkBean mList) {
        // mList and its data list must be non-null. An empty list produces no rows.
        List<FxkBean.DataBean> data = mList.getData();

        List<MultiItemEntity> res = new ArrayList<>();

        int size = data.size();
        for(int i=0;i< size;i++){
            CourseReviewBean mainBean = new CourseReviewBean();

            FxkBean.DataBean dataBean = data.get(i);
            //等级1的title
            mainBean.title = dataBean.getTitle();
            mainBean.imgUrl = dataBean.getThumb();
            mainBean.des = dataBean.getContent();
            mainBean.teacherName = dataBean.getTeacher_nickname();
            mainBean.cId = dataBean.getCid();

            res.add(mainBean);

            List<FxkBean.DataBean.MuluBean> mulu = dataBean.getMulu();
            if(mulu!=null){
                int length = mulu.size();
                for(int j=0;j<length;j++){
                    CourseReviewSubBean fooBean = new CourseReviewSubBean();
                    FxkBean.DataBean.MuluBean muluBean = mulu.get(j);
                    fooBean.id = muluBean.getId();
                    fooBean.name = muluBean.getCurriculum_title();
                    // isLastItem marks the third entry (j == 2) whatever the count. With one or
                    // two entries no row is flagged.
                    fooBean.isLastItem = (j==2);
                    fooBean.index = j+1;
                    fooBean.curriculum_no = muluBean.getCurriculum_no();
                    fooBean.curriculum_video = muluBean.getCurriculum_video();
                    // With more than three entries, each row gets a linked copy as its sub item.
                    // For five entries the copies have index 1 to 5, and only the fifth is flagged
                    // last.
                    if(length>3){
                        CourseReviewSubBean subBean = new CourseReviewSubBean();
                        subBean.id = muluBean.getId();
                        subBean.name = muluBean.getCurriculum_title();
                        //最后一个为最后的item
                        if(j==length-1){
                            subBean.isLastItem = true;
                        }
                        subBean.index = j+1;
                        subBean.fooBean = fooBean;//方便点击 为了取到之前的类
                        subBean.curriculum_no = muluBean.getCurriculum_no();
                        subBean.curriculum_video = muluBean.getCurriculum_video();


                        fooBean.subBean = subBean;
                        fooBean.addSubItem(subBean);
                    }
                    // Rows are added in order, so the result reads header, its entries, then the
                    // next header.
                    res.add(fooBean);
                }
            }
        }

        if (isRefresh) {
            // A first page also re-enables load-more, which an earlier empty page may have turned
            // off.
            adapter.setNewData(res);
            refreshLayout.setEnableLoadMore(true);
        } else {
            // An empty later page shows the no-more-data message and turns off load-more until a
            // later page-1 load. The empty list is still appended.
            if(res.size()==0){
                showMessage("没有更多数据");
                refreshLayout.setEnableLoadMore(false);
            }
            adapter.addData(res);
        }

    }
}
