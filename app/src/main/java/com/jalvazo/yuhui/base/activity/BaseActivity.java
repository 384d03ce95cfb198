/*
 * Provides the shared lifecycle skeleton for MVP screens. onCreate reads intent extras, inflates
 * the subclass layout, binds views with ButterKnife and sets up the status bar, then calls the
 * subclass hooks initView, initData, initPresenter and initListener in that fixed order. onDestroy
 * undoes this setup: it unregisters from EventBus, hides the keyboard, clears tracked RxJava
 * subscriptions, unbinds views and destroys the presenter. Disposables passed to addDispose are
 * held both in a per-activity CompositeDisposable and in EasyHttp's subscription list. Of the
 * IView methods, the loading calls do nothing here, showMessage shows a toast and killMyself
 * finishes the activity.
 */
package com.jalvazo.yuhui.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.InflateException;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.LifecycleOwner;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalvazo.yuhui.R;
import com.jalvazo.yuhui.util.RxLifecycleUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fdy.common.http.EasyHttp;
import com.fdy.common.mvp.IPresenter;
import com.fdy.common.mvp.IView;
import com.gyf.immersionbar.ImmersionBar;
import com.uber.autodispose.AutoDisposeConverter;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public abstract class BaseActivity<P extends IPresenter> extends SupportActivity
        implements IActivity, IView, LifecycleOwner {
    /**
     * Never assigned in this class, so subclasses set it, for example in initPresenter; while it
     * is null, onDestroy skips the presenter's onDestroy.
     */
    public P mPresenter;
    public Activity mActivity;
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Created lazily by addDispose, so it is null until the first subscription is added and again
     * after onDestroy.
     */
    protected CompositeDisposable mCompositeDisposable;
    private Unbinder mUnbinder;
    /**
     * Fetched on first use in hideSoftKeyBoard and dropped in onDestroy.
     */
    private InputMethodManager mInputMethodManager;
    /**
     * Optional placeholder with id statusView; when the layout lacks it, this stays null and
     * initImmersionBar falls back to fitsSystemWindows.
     */
    protected View statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.tag(getClass().getSimpleName()).d("onCreate");

        // The same useEventBus() check guards unregistering in onDestroy, so an override must
        // return the same value at both points.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }

        // getBundleExtras runs only when the launching intent carries extras, and it runs before
        // the layout is set, so no views exist yet.
        if (getIntent().getExtras() != null) {
            getBundleExtras(getIntent().getExtras());
        }

        try {
            int layout = getLayoutResID();
            if (0 != layout) {//如果getLayoutResID返回0,框架则不会调用setContentView()
                setContentView(layout);
                //绑定到butterknife
                mUnbinder = ButterKnife.bind(this);
            }
        } catch (Exception e) {
            // Inflation errors are rethrown so a broken layout fails at once; any other exception,
            // such as one from ButterKnife binding, is only printed, and setup continues with
            // mUnbinder possibly null.
            if (e instanceof InflateException) throw e;
            e.printStackTrace();
        }
        mActivity = this;
        // Looked up after setContentView so it can find the placeholder; with a layout id of 0 it
        // is null unless a subclass set content earlier.
        statusView = findViewById(R.id.statusView);
        if (isImmersionBarEnabled()) initImmersionBar();

        // The hooks run in this order, so initData and initPresenter can use views prepared in
        // initView, and listeners are attached last.
        initView(savedInstanceState);
        initData(savedInstanceState);
        initPresenter(savedInstanceState);
        initListener();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEventBus()) EventBus.getDefault().unregister(this);
        //隐藏输入法
        KeyboardUtils.hideSoftInput(this);
        //解绑RxJava
        unDispose();
        //解绑butterknife
        if ((mUnbinder != null) && (mUnbinder != Unbinder.EMPTY))
            mUnbinder.unbind();
        this.mUnbinder = null;
        //销毁Presenter
        if (mPresenter != null) mPresenter.onDestroy();
        this.mPresenter = null;
        //释放内存
        this.mCompositeDisposable = null;
        this.mInputMethodManager = null;
    }

    @Override
    public void finish() {
        // The keyboard is hidden after finishing, using the focused view's window token if there
        // is one.
        super.finish();
        //强制隐藏软键盘
        hideSoftKeyBoard();
    }

    @Override
    public void hindLoading() {

    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyBoard() {
        View view = getCurrentFocus();
        if (mInputMethodManager == null)
            mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // When nothing has focus, view is null and the keyboard is left as it is.
        if (view != null && mInputMethodManager != null)
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void showLoading(int resId) {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showLong(message);
    }

    @Override
    public void showMessage(int resId) {
        ToastUtils.showLong(resId);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public <T> AutoDisposeConverter<T> bindLifecycle() {

        // Returns an AutoDispose converter tied to this activity's lifecycle, so streams passed
        // through it are disposed according to RxLifecycleUtils rather than through addDispose.
        return RxLifecycleUtils.Companion.bindLifecycle(this);

    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    /**
     * Returning 0 skips both setContentView and ButterKnife binding, leaving the subclass to
     * provide its own content.
     */
    protected abstract int getLayoutResID();

    protected abstract void getBundleExtras(Bundle bundle);

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initPresenter(Bundle bundle);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initListener();

    /**
     * Override to return true when the subclass has EventBus subscriber methods.
     */
    public boolean useEventBus() {
        return false;
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected void initImmersionBar() {
        // Without a statusView placeholder the content is padded below the system bars; with one,
        // that view is sized to the status bar instead.
        if (statusView == null) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarDarkFont(true, 0.2f)
                    .navigationBarDarkIcon(true)
                    .statusBarColor(R.color.white)
                    .navigationBarColor(R.color.white)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarView(R.id.statusView)
                    .statusBarDarkFont(true, 0.2f)
                    .navigationBarDarkIcon(true)
                    .statusBarColor(R.color.white)
                    .navigationBarColor(R.color.white)
                    .init();
        }

    }

    /**
     * Each disposable is tracked twice: locally, so unDispose can clear it, and in EasyHttp's
     * subscription list.
     */
    public void addDispose(Disposable disposable) {
        if (this.mCompositeDisposable == null)
            mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposable.add(disposable);
        EasyHttp.getInstance().addSubscription(disposable);
    }

    public void unDispose() {
        // clear() disposes every tracked subscription but keeps the container reusable; a call
        // with nothing added yet does nothing.
        if (mCompositeDisposable != null)
            mCompositeDisposable.clear();
    }
}
