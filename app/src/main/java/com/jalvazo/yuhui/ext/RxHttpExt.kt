/*
 * Wraps RxJava network observables so callers only supply callbacks: every helper subscribes
 * upstream on the io scheduler and delivers results on the Android main thread. The helpers differ
 * in which subscriber class is used, DialogSubscriber, StatusSubscriber, ListSubscriber or
 * CommonSubscriber, each of which receives the views or flags it is built with. Helpers taking an
 * AutoDisposeConverter insert it after observeOn so the subscription ends with the bound
 * lifecycle. setRefreshData is a separate routine that turns one page of list results into calls
 * on an IListView.
 */
package com.jalvazo.yuhui.ext

import android.app.Activity
import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.base.mvp.IStatusView
import com.jalvazo.yuhui.http.CommonSubscriber
import com.jalvazo.yuhui.http.DialogSubscriber
import com.jalvazo.yuhui.http.ListSubscriber
import com.jalvazo.yuhui.http.StatusSubscriber
import com.fdy.common.http.exception.ApiException
import com.uber.autodispose.AutoDisposeConverter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * DialogView的 网络请求监听
 *                   observable 被监听者
 *                   activity 关联的Activity
 *                   isCancel 是否允许取消
 *                   onError 失败回调
 *                   onSuccess 成功回调
 */
inline fun <T> runDialogSubscriber(
    observable: Observable<T>,
    activity: Activity,
    isCancel: Boolean,
    crossinline onError: ((ApiException?) -> Unit),
    crossinline onSuccess: ((T) -> Unit)
): Disposable{
    // subscribeOn(io) moves the request off the caller's thread, and observeOn(mainThread) makes
    // onSuccuss and onError run where views may be touched; subscribeWith hands back the same
    // DialogSubscriber, which is the Disposable the caller keeps to cancel the request.
    return observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(object : DialogSubscriber<T>(activity,isCancel){
            // The lambdas are crossinline because they are called from inside this anonymous
            // object rather than directly in the inline body, which also forbids a non-local
            // return from them.
            override fun onSuccuss(t: T) {
                onSuccess.invoke(t)
            }
            override fun onError(e: ApiException?) {
                onError.invoke(e)
            }
        })
}

/**
 * DialogView的 网络请求监听
 *                   observable 被监听者
 *                   activity 关联的Activity
 *                   isCancel 是否允许取消
 *                   onSuccess 成功回调
 */
inline fun <T> runDialogSubscriber(
    observable: Observable<T>,
    activity: Activity,
    isCancel: Boolean,
    crossinline onSuccess: ((T) -> Unit)
): Disposable{
    // Without an onError parameter nothing is overridden, so failures reach only
    // DialogSubscriber's own onError.
    return observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(object : DialogSubscriber<T>(activity,isCancel){
            override fun onSuccuss(t: T) {
                onSuccess.invoke(t)
            }
        })
}

/**
 * DialogView的 网络请求监听
 *                   observable 被监听者
 *                   auto 用以管理网络请求的生命周期
 *                   activity 关联的Activity
 *                   isCancel 是否允许取消
 *                   onError 失败回调
 *                   onSuccess 成功回调
 */
inline fun <T> runDialogSubscriber(
    observable: Observable<T>,
    auto : AutoDisposeConverter<T>,
    activity: Activity,
    isCancel: Boolean,
    crossinline onError: ((ApiException?) -> Unit),
    crossinline onSuccess: ((T) -> Unit)
): Disposable{
    // as(auto) comes after observeOn, so AutoDispose wraps the main-thread stream and disposes it
    // when the lifecycle it was bound to reaches its end event, without the caller disposing by
    // hand.
    return observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .`as`(auto)
        .subscribeWith(object : DialogSubscriber<T>(activity,isCancel){
            override fun onSuccuss(t: T) {
                onSuccess.invoke(t)
            }
            override fun onError(e: ApiException?) {
                onError.invoke(e)
            }
        })
}
/**
 * DialogView的 网络请求监听
 *                   observable 被监听者
 *                   auto 用以管理网络请求的生命周期
 *                   activity 关联的Activity
 *                   isCancel 是否允许取消
 *                   onSuccess 成功回调
 */
inline fun <T> runDialogSubscriber(
    observable: Observable<T>,
    auto : AutoDisposeConverter<T>,
    activity: Activity,
    isCancel: Boolean,
    crossinline onSuccess: ((T) -> Unit)
): Disposable{
    return observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .`as`(auto)
        .subscribeWith(object : DialogSubscriber<T>(activity,isCancel){
            override fun onSuccuss(t: T) {
                onSuccess.invoke(t)
            }
        })
}

/**
 * DialogView的 网络请求监听
 *                   observable 被监听者
 *                   auto 用以管理网络请求的生命周期
 *                   activity 关联的Activity
 *                   onSuccess 成功回调
 */
inline fun <T> runDialogSubscriber(
    observable: Observable<T>,
    auto : AutoDisposeConverter<T>,
    activity: Activity,
    crossinline onSuccess: ((T) -> Unit)
): Disposable{
    // Only the activity is passed, so the cancel setting is whatever this DialogSubscriber
    // constructor chooses.
    return observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .`as`(auto)
        .subscribeWith(object : DialogSubscriber<T>(activity){
            override fun onSuccuss(t: T) {
                onSuccess.invoke(t)
            }
        })
}

/**
 * DialogView的 网络请求监听
 *                   observable 被监听者
 *                   auto 用以管理网络请求的生命周期
 *                   activity 关联的Activity
 *                   onError 失败回调
 *                   onSuccess 成功回调
 */
inline fun <T> runDialogSubscriber(
    observable: Observable<T>,
    auto : AutoDisposeConverter<T>,
    activity: Activity,
    crossinline onError: ((ApiException?) -> Unit),
    crossinline onSuccess: ((T) -> Unit)
): Disposable{
    return observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .`as`(auto)
        .subscribeWith(object : DialogSubscriber<T>(activity){
            override fun onSuccuss(t: T) {
                onSuccess.invoke(t)
            }
            override fun onError(e: ApiException?) {
                onError.invoke(e)
            }
        })
}

/**
 * DialogView的 网络请求监听
 *                   observable 被监听者
 *                   activity 关联的Activity
 *                   onError 失败回调
 *                   onSuccess 成功回调
 */
inline fun <T> runDialogSubscriber(
    observable: Observable<T>,
    activity: Activity,
    crossinline onError: ((ApiException?) -> Unit),
    crossinline onSuccess: ((T) -> Unit)
): Disposable{
    // Same as the first overload except that the cancel setting comes from the one-argument
    // DialogSubscriber constructor.
    return observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(object : DialogSubscriber<T>(activity){
            override fun onSuccuss(t: T) {
                onSuccess.invoke(t)
            }
            override fun onError(e: ApiException?) {
                onError.invoke(e)
            }
        })
}

/**
 * DialogView的 网络请求监听
 *                   observable 被监听者
 *                   activity 关联的Activity
 *                   onSuccess 成功回调
 */
inline fun <T> runDialogSubscriber(
    observable: Observable<T>,
    activity: Activity,
    crossinline onSuccess: ((T) -> Unit)
): Disposable{
    return observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(object : DialogSubscriber<T>(activity){
            override fun onSuccuss(t: T) {
                onSuccess.invoke(t)
            }
        })
}

/**
 * StatusView的 网络请求监听
 *                   observable 被监听者
 *                   auto 用以管理网络请求的生命周期
 *                   iStatusView 一般传入this
 *                   isRefresh 是否是刷新数据
 *                   onSuccess 成功回调
 */
inline fun <T> runStatusSubscriber(
    observable: Observable<T>,
    auto : AutoDisposeConverter<T>,
    iStatusView : IStatusView,
    isRefresh: Boolean,
    crossinline onSuccess: ((T) -> Unit)
): Disposable{
    // StatusSubscriber receives the view and the isRefresh flag, so any status changes on that
    // view happen inside it, while onSuccess only gets the raw result.
    return observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .`as`(auto)
        .subscribeWith(object : StatusSubscriber<T>(iStatusView,isRefresh){
            override fun onSuccuss(t: T) {
                onSuccess.invoke(t)
            }
        })
}

/**
 * StatusView的 网络请求监听
 *                   observable 被监听者
 *                   iStatusView 一般传入this
 *                   isRefresh 是否是刷新数据
 *                   onSuccess 成功回调
 */
inline fun <T> runStatusSubscriber(
    observable: Observable<T>,
    iStatusView : IStatusView,
    isRefresh: Boolean,
    crossinline onSuccess: ((T) -> Unit)
): Disposable{
    return observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(object : StatusSubscriber<T>(iStatusView,isRefresh){
            override fun onSuccuss(t: T) {
                onSuccess.invoke(t)
            }
        })
}

/**
 * ListView的 网络请求监听
 *                   observable 被监听者
 *                   iListView 一般传入this
 *                   isRefresh 是否是刷新数据
 *                   isLoadMore 是否是加载更多数据
 *                   onSuccess 成功回调
 */
inline fun <T,A> runListSubscriber(
    observable: Observable<T>,
    iListView : IListView<A>,
    isRefresh : Boolean,
    isLoadMore : Boolean,
    crossinline onSuccess: ((T) -> Unit)
): Disposable{
    // A only fixes the IListView type; onSuccess receives T, so turning T into list rows is left
    // to the caller, for example through setRefreshData.
    return observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(object : ListSubscriber<T>(iListView,isRefresh, isLoadMore){
            override fun onSuccuss(t: T) {
                onSuccess.invoke(t)
            }
        })
}

/**
 * ListView的 网络请求监听
 *                   observable 被监听者
 *                   auto 用以管理网络请求的生命周期
 *                   iListView 一般传入this
 *                   isRefresh 是否是刷新数据
 *                   isLoadMore 是否是加载更多数据
 *                   onSuccess 成功回调
 */
inline fun <T,A> runListSubscriber(
    observable: Observable<T>,
    auto : AutoDisposeConverter<T>,
    iListView : IListView<A>,
    isRefresh : Boolean,
    isLoadMore : Boolean,
    crossinline onSuccess: ((T) -> Unit)
): Disposable{
    return observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .`as`(auto)
        .subscribeWith(object : ListSubscriber<T>(iListView,isRefresh, isLoadMore){
            override fun onSuccuss(t: T) {
                onSuccess.invoke(t)
            }
        })
}

/**
 * Routes one page of results to the view: for a refresh, or for a plain first load, it shows
 * either the empty status or the data plus content status; for a load more it only ends the
 * load-more state, deciding whether more pages exist. If isRefresh and isLoadMore are both true,
 * the refresh branch wins.
 */
fun setRefreshData(mRootView : IListView<*>,isRefresh : Boolean,it : List<*>?,isLoadMore : Boolean,pageSize : Int){
    if (isRefresh) {
        if (it == null || it.isEmpty()) {
            mRootView.showEmptyStatus()
        } else {
            // IListView<*> only accepts Nothing in this position, so the unchecked cast is what
            // lets the list compile here; erasure means no element type is checked at runtime.
            mRootView.showRefreshData(it as List<Nothing>)
            mRootView.showContentStatus()
        }
    } else {
        // In this branch the list is only measured and never handed to showRefreshData.
        if (isLoadMore) {
            // 数据不足一页时视为没有更多数据
            if (it == null||it.isEmpty() || it.size < pageSize) {
                mRootView.finishLoadMore(true,true)
            } else {
                mRootView.finishLoadMore(true,false)
            }
        } else {
            // Neither refresh nor load more, as on a first load: handled the same way as a
            // refresh.
            if (it == null || it.isEmpty()) {
                mRootView.showEmptyStatus()
            } else {
                mRootView.showRefreshData(it as List<Nothing>)
                mRootView.showContentStatus()
            }
        }

    }
}

/**
 * 普通的 网络请求监听
 *                   observable 被监听者
 *                   auto 用以管理网络请求的生命周期
 *                   onSuccess 成功回调
 */
inline fun <T> runCommonSubscriber(
    observable: Observable<T>,
    auto : AutoDisposeConverter<T>,
    crossinline onSuccess: ((T) -> Unit)
): Disposable{
    // CommonSubscriber is built without a view or activity, so no dialog or status is driven, only
    // the callbacks.
    return observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .`as`(auto)
        .subscribeWith(object : CommonSubscriber<T>(){
            override fun onSuccuss(t: T) {
                onSuccess.invoke(t)
            }
        })
}
/**
 * 普通的 网络请求监听
 *                   observable 被监听者
 *                   auto 用以管理网络请求的生命周期
 *                   onError 失败回调
 *                   onSuccess 成功回调
 */
inline fun <T> runCommonSubscriber(
    observable: Observable<T>,
    auto : AutoDisposeConverter<T>,
    crossinline onError : (ApiException?) -> Unit,
    crossinline onSuccess: ((T) -> Unit)
): Disposable{
    // Same as above but failures also reach onError.
    return observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .`as`(auto)
        .subscribeWith(object : CommonSubscriber<T>(){
            override fun onSuccuss(t: T) {
                onSuccess.invoke(t)
            }

            // The ApiException may be null, so the callback must cope with a missing error.
            override fun onError(e: ApiException?) {
                onError.invoke(e)
            }
        })
}

/**
 * 普通的 网络请求监听
 *                   observable 被监听者
 *                   onSuccess 成功回调
 */
inline fun <T> runCommonSubscriber(
    observable: Observable<T>,
    crossinline onSuccess: ((T) -> Unit)
): Disposable{
    // No AutoDispose here, so the caller must dispose the returned Disposable or the request
    // outlives its screen.
    return observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(object : CommonSubscriber<T>(){
            override fun onSuccuss(t: T) {
                onSuccess.invoke(t)
            }
        })
}

/**
 * 普通的 网络请求监听
 *                   observable 被监听者
 *                   onError 失败回调
 *                   onSuccess 成功回调
 */
inline fun <T> runCommonSubscriber(
    observable: Observable<T>,
    crossinline onError : (ApiException?) -> Unit,
    crossinline onSuccess: ((T) -> Unit)
): Disposable{
    return observable.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(object : CommonSubscriber<T>(){
            override fun onSuccuss(t: T) {
                onSuccess.invoke(t)
            }

            // Only this override is added; failures are passed through unchanged to the caller's
            // lambda.
            override fun onError(e: ApiException?) {
                onError.invoke(e)
            }
        })
}
