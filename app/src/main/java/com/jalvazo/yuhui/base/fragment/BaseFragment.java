/*
 * Base MVP fragment that inflates its layout once, keeps that root view across view destruction,
 * and drives subclasses through a fixed setup chain. onCreateView inflates getLayoutResID() and
 * binds ButterKnife only while mRootView is null. onViewCreated then finds the optional statusView
 * and toolbar, pads the status bar for them, and calls initView, initData, initPresenter and
 * initListener in that order. Teardown is split across onDestroyView (detach the view, unbind),
 * onDestroy (EventBus, presenter, Rx disposables) and onDetach (drop the activity), while
 * analytics page time is paired in onResume and onPause.
 */
package com.jalvazo.yuhui.base.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwner;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalvazo.yuhui.R;
import com.jalvazo.yuhui.util.RxLifecycleUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fdy.common.http.EasyHttp;
import com.fdy.common.mvp.IPresenter;
import com.fdy.common.mvp.IView;
import com.gyf.immersionbar.ImmersionBar;
import com.uber.autodispose.AutoDisposeConverter;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * 所有Fragment的顶级父类
 *
 * @param <P> 需要继承{@link IPresenter}
 */
public abstract class BaseFragment<P extends IPresenter> extends SupportFragment implements IFragment, IView, LifecycleOwner {

    /**
     * Set in onAttach and reset to null in onDetach; getCurrentActivity returns this field, so it
     * is null outside that window.
     */
    public Activity mActivity;
    private Unbinder mUnbinder;
    /**
     * Simple class name of the concrete subclass, used as the page name for the analytics start
     * and end pair.
     */
    protected final String TAG = this.getClass().getSimpleName();

    protected View mRootView;
    public P mPresenter;

    /**
     * 是否存活，用于判断是否要继续执行
     */
    protected boolean isLimit = false;

    /**
     * 状态布局
     */
    protected View statusView;

    /**
     * ToolBar
     */
    protected Toolbar toolbar;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // useEventBus() must return the same value here and in onDestroy, otherwise register and
        // unregister do not pair up.
        if (useEventBus()) EventBus.getDefault().register(this);
        // getArgumentsExtras is called only when arguments exist, so implementations never receive
        // null.
        if (getArguments() != null) getArgumentsExtras(getArguments());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // isLimit is set in onCreateView only when a new root is inflated and cleared in
        // onDestroyView; because mRootView survives onDestroyView, a later onCreateView reuses the
        // old view without setting it again, so this setup chain runs once per inflation.
        if (isLimit){
            statusView = mRootView.findViewById(R.id.statusView);
            toolbar = mRootView.findViewById(R.id.toolbar);

            fitsLayoutOverlap();
            initView(savedInstanceState);
            initData(savedInstanceState);
            // initPresenter runs after initView and initData, so code in those two cannot rely on
            // a presenter created here.
            initPresenter(savedInstanceState);
            initListener();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated and bound only once and then cached, so returning to this
        // fragment reuses the same view and bindings.
        if (mRootView == null) {
            mRootView = View.inflate(getActivity(), getLayoutResID(), null);
            mUnbinder = ButterKnife.bind(this, mRootView);
            isLimit = true;
        }
        return mRootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isLimit = false;

        // The cached root may still be attached to its old container; detaching it lets the next
        // onCreateView return it without Android rejecting a view that already has a parent.
        ViewGroup viewGroup = (ViewGroup) mRootView.getParent();
        if(viewGroup != null){
            viewGroup.removeView(mRootView);
        }

        // ButterKnife throws IllegalStateException when bindings are cleared twice, which can
        // happen because the unbinder is kept; the exception is logged instead of breaking
        // teardown.
        if(mUnbinder != null && mUnbinder != Unbinder.EMPTY)
            try {
                mUnbinder.unbind();
            }catch (IllegalStateException e){
                e.printStackTrace();
                Timber.w("onDestroyView: " + e.getMessage());
            }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    /**
     * 是否可以使用沉浸式
     * Is immersion bar enabled boolean.
     */
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    /**
     * 沉浸式状态栏
     */
    public void initImmersionBar() {
        // Without a status placeholder or toolbar the bar uses fitsSystemWindows so content sits
        // below the status bar; otherwise fitsLayoutOverlap reserves that space through those
        // views.
        if (statusView == null && toolbar == null){
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true, .2f)
                    .navigationBarDarkIcon(true)
                    .statusBarColor(R.color.white)
                    .navigationBarColor(R.color.white)
                    .keyboardEnable(true)  //是否启用软键盘
                    .init();
        }else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, .2f)
                    .navigationBarDarkIcon(true)
                    .statusBarColor(R.color.white)
                    .navigationBarColor(R.color.white)
                    .keyboardEnable(true)  //是否启用软键盘
                    .init();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        fitsLayoutOverlap();
    }

    /**
     * 按状态布局或ToolBar调整状态栏占位，避免布局与状态栏重叠
     */
    private void fitsLayoutOverlap() {
        // statusView takes priority; the toolbar is used only when no statusView was found.
        if (statusView != null) {
            ImmersionBar.setStatusBarView(this, statusView);
        } else {
            ImmersionBar.setTitleBar(this, toolbar);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Start and end use the same TAG, so each resumed period is recorded as one page visit.
        MobclickAgent.onPageStart(this.TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus()) EventBus.getDefault().unregister(this);
        // The presenter is told to destroy itself before the reference is dropped.
        if (mPresenter != null) mPresenter.onDestroy();
        this.mPresenter = null;
        unDispose();
        // Nulling after clear means a later addDispose starts a fresh CompositeDisposable.
        this.mCompositeDisposable = null;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        //fragment结束，清空缓存的activity
        this.mActivity = null;

    }

    public boolean useEventBus() {
        return false;
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showLong(message);
    }

    @Override
    public void showMessage(int messageId) {
        ToastUtils.showLong(messageId);
    }

    @Override
    public Activity getCurrentActivity() {
        return mActivity;
    }

    /**
     * The loading hooks and killMyself do nothing here; subclasses override them when they need
     * visible feedback.
     */
    @Override
    public void showLoading(int resId) {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hindLoading() {

    }

    @Override
    public void killMyself() {

    }

    /**
     * {@link LifecycleOwner}
     */
    @Override
    public <T> AutoDisposeConverter<T> bindLifecycle() {
        // Rx chains converted with this are disposed by AutoDispose according to this fragment's
        // lifecycle.
        return RxLifecycleUtils.Companion.bindLifecycle(this);
    }

    protected CompositeDisposable mCompositeDisposable;

    /**
     * Rx Dispose
     * @param disposable
     */
    public void addDispose(Disposable disposable) {
        // Created lazily, so fragments that never subscribe allocate nothing.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
        EasyHttp.getInstance().addSubscription(disposable);
    }

    /**
     * Rx UnDispose
     */
    public void unDispose() {
        if (mCompositeDisposable != null) {
            // clear() disposes every held subscription but leaves the container usable for later
            // adds, unlike dispose().
            mCompositeDisposable.clear();
        }
    }


    //---------------------------抽象方法----------------------------------
    /**
     * 获取Activity传递的值
     *
     * @param savedInstanceState
     */
    protected abstract void getArgumentsExtras(Bundle savedInstanceState);


    /**
     * 获取页面Layout
     *
     * @return
     */
    protected abstract int getLayoutResID();

    /**
     * 初始化View
     *
     * @param savedInstanceState
     */
    protected abstract void initView(@Nullable Bundle savedInstanceState);

    /**
     * 初始化data数据
     *
     * @param savedInstanceState
     */
    protected abstract void initData(@Nullable Bundle savedInstanceState);

    /**
     * 初始化Presenter
     *
     * @param savedInstanceState
     */
    protected abstract void initPresenter(@Nullable Bundle savedInstanceState);

    /**
     * 初始化监听器
     */
    protected abstract void initListener();



}
