/*
 * Base presenter that holds a model and a view. When the view is a LifecycleOwner, it registers
 * itself and a LifecycleObserver model with that lifecycle. It can also register with EventBus and
 * collects Rx disposables so they can be cancelled together. Every constructor ends by calling
 * onStart, so a subclass's own fields are not yet initialised when onStart and an overridden
 * useEventBus first run. onDestroy reverses the EventBus registration, disposes subscriptions,
 * destroys the model and nulls every reference, after which bindLifecycle throws.
 */
package com.jalvazo.yuhui.base.mvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.jalvazo.yuhui.util.RxLifecycleUtils;
import com.fdy.common.http.EasyHttp;
import com.fdy.common.mvp.IModel;
import com.fdy.common.mvp.IPresenter;
import com.fdy.common.mvp.IView;
import com.fdy.common.util.Preconditions;
import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * MVP框架中的Presenter基类
 */
public class BasePresenter<M extends IModel, V extends IView> implements IPresenter, LifecycleObserver {
    protected final String TAG = this.getClass().getSimpleName();
    public M mModel;
    public V mRootView;
    protected CompositeDisposable mCompositeDisposable;

    /**
     * With no arguments, mModel and mRootView stay null, so onStart skips all lifecycle
     * registration.
     */
    public BasePresenter() {
        onStart();
    }

    public BasePresenter(M model, V rootView) {
        Preconditions.checkNotNull(model, "%s cannot be null", IModel.class.getName());
        Preconditions.checkNotNull(rootView, "%s cannot be null", IView.class.getName());
        this.mModel = model;
        this.mRootView = rootView;
        onStart();
    }

    public BasePresenter(V rootView) {
        Preconditions.checkNotNull(rootView, "%s cannot be null", IView.class.getName());
        this.mRootView = rootView;
        onStart();
    }

    @Override
    public void onStart() {
        if (mRootView instanceof LifecycleOwner) {
            ((LifecycleOwner) mRootView).getLifecycle().addObserver(this);

            // The model is observed only through the view's lifecycle, so a LifecycleObserver
            // model is not registered when the view is not a LifecycleOwner.
            if (mModel instanceof LifecycleObserver) {
                ((LifecycleOwner) mRootView).getLifecycle().addObserver((LifecycleObserver) mModel);
            }
        }
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        unDispose();
        if (mModel != null) {
            mModel.onDestroy();
        }
        this.mModel = null;
        this.mRootView = null;
        mCompositeDisposable = null;
    }

    /**
     * Runs when the owning view reaches ON_DESTROY and detaches this presenter from that
     * lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
    }

    protected <T> AutoDisposeConverter<T> bindLifecycle() {
        // Throws instead of returning null when the view is gone (after onDestroy) or does not own
        // a lifecycle.
        if (mRootView != null && mRootView instanceof LifecycleOwner) {
            return RxLifecycleUtils.Companion.bindLifecycle((LifecycleOwner) mRootView);
        }
        throw new NullPointerException("lifecycleOwner == null");
    }

    /**
     * The composite is created lazily on the first add, and each disposable is also handed to
     * EasyHttp's subscription tracking.
     */
    public void addDispose(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
        EasyHttp.getInstance().addSubscription(disposable);
    }

    public void unDispose() {
        // Once disposed, this composite disposes anything later added to it at once; onDestroy
        // then drops the reference.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable.clear();
        }
    }

    /**
     * 子类重写此方法，返回true时会自动注册、解注册EventBus
     * @return
     */
    public boolean useEventBus(){
        return false;
    }
}
