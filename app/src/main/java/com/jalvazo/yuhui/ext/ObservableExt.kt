/*
 * Top-level extension wrappers that let presenters write request.runXxxSubscriber(...) instead of
 * passing the Observable as the first argument. The dialog, status and common forms forward their
 * arguments unchanged. The list forms build their own chain: subscribe on the io scheduler,
 * observe on the main thread, optionally pass through an AutoDispose converter, and end in a
 * ListSubscriber, which drives the list view's refresh and load-more state and passes the data to
 * onSuccuss.
 */
package com.jalvazo.yuhui.ext

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.base.mvp.IStatusView
import com.jalvazo.yuhui.bean.user.AuthModel
import com.jalvazo.yuhui.http.ListSubscriber
import com.fdy.common.http.exception.ApiException
import com.uber.autodispose.AutoDisposeConverter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Receiver forms of the helpers in RxHttpExt, UserExt and Pkhpler, as the presenters call them.
 * They do the same work as the functions they call.
 */

fun <T> Observable<T>.runDialogSubscriber(activity: Activity, onSuccess: (T) -> Unit): Disposable =
    runDialogSubscriber(this, activity, onSuccess)

fun <T> Observable<T>.runDialogSubscriber(activity: Activity, isCancel: Boolean, onNext: (T) -> Unit): Disposable =
    runDialogSubscriber(this, activity, isCancel, onNext)

fun <T> Observable<T>.runDialogSubscriber(auto: AutoDisposeConverter<T>, activity: Activity, onSuccess: (T) -> Unit): Disposable =
    runDialogSubscriber(this, auto, activity, onSuccess)

fun <T> Observable<T>.runDialogSubscriber(
    auto: AutoDisposeConverter<T>, activity: Activity, isCancel: Boolean, onSuccess: (T) -> Unit
): Disposable = runDialogSubscriber(this, auto, activity, isCancel, onSuccess)

fun <T> Observable<T>.runDialogSubscriber(
    auto: AutoDisposeConverter<T>, activity: Activity, isCancel: Boolean,
    onError: (ApiException?) -> Unit, onSuccess: (T) -> Unit
): Disposable = runDialogSubscriber(this, auto, activity, isCancel, onError, onSuccess)

/**
 * The subscription starts at once; keep the returned Disposable, for example through addDispose,
 * to cancel it when the view goes away.
 */
fun <T> Observable<T>.runListSubscriber(
    iListView: IListView<*>, isRefresh: Boolean, isLoadMore: Boolean, success: (T) -> Unit
): Disposable = subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribeWith(object : ListSubscriber<T>(iListView, isRefresh, isLoadMore) {
        override fun onSuccuss(t: T) {
            success(t)
        }
    })

/**
 * Like the form above; onError, when given, is told of a failure after the list view is.
 */
fun <T> Observable<T>.runListSubscriber(
    iListView: IListView<*>, isRefresh: Boolean, isLoadMore: Boolean,
    onNext: (T) -> Unit, onError: ((ApiException?) -> Unit)? = null
): Disposable = subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .subscribeWith(object : ListSubscriber<T>(iListView, isRefresh, isLoadMore) {
        override fun onSuccuss(t: T) {
            onNext(t)
        }

        override fun onError(e: ApiException?) {
            // Because the ListSubscriber handling is kept, a caller's onError can only add work
            // and cannot stop the list view from showing its error state; e may be null.
            super.onError(e)
            onError?.invoke(e)
        }
    })

/**
 * `as`(auto) comes after observeOn, so AutoDispose ends the stream on the owner's lifecycle event,
 * and the returned Disposable belongs to that wrapped stream.
 */
fun <T> Observable<T>.runListSubscriber(
    auto: AutoDisposeConverter<T>, iListView: IListView<*>, isRefresh: Boolean, isLoadMore: Boolean,
    success: (T) -> Unit
): Disposable = subscribeOn(Schedulers.io())
    .observeOn(AndroidSchedulers.mainThread())
    .`as`(auto)
    .subscribeWith(object : ListSubscriber<T>(iListView, isRefresh, isLoadMore) {
        override fun onSuccuss(t: T) {
            success(t)
        }
    })

fun <T> Observable<T>.runStatusSubscriber(iStatusView: IStatusView, isRefresh: Boolean, success: (T) -> Unit): Disposable =
    runStatusSubscriber(this, iStatusView, isRefresh, success)

fun <T> Observable<T>.runStatusSubscriber(
    auto: AutoDisposeConverter<T>, iStatusView: IStatusView, isRefresh: Boolean, success: (T) -> Unit
): Disposable = runStatusSubscriber(this, auto, iStatusView, isRefresh, success)

fun <T> Observable<T>.runCommonSubscriber(onSuccess: (T) -> Unit): Disposable =
    runCommonSubscriber(this, onSuccess)

fun <T> Observable<T>.runCommonSubscriber(auto: AutoDisposeConverter<T>, onSuccess: (T) -> Unit): Disposable =
    runCommonSubscriber(this, auto, onSuccess)

fun <T> Observable<T>.runCommonSubscriber(
    auto: AutoDisposeConverter<T>, onError: (ApiException?) -> Unit, onSuccess: (T) -> Unit
): Disposable = runCommonSubscriber(this, auto, onError, onSuccess)

/**
 * The receiver form of setRefreshData; all four arguments pass through unchanged.
 */
fun IListView<*>.setRefreshData(isRefresh: Boolean, list: List<*>?, isLoadMore: Boolean, pageSize: Int) =
    setRefreshData(this, isRefresh, list, isLoadMore, pageSize)

fun AuthModel.login() = login(this)

/**
 * Forwards to the same-named function, with this LifecycleOwner as its first argument.
 */
fun LifecycleOwner.showPkInputDialog(
    activity: AppCompatActivity, type_id: Int?, onPk: (String?, String?, String?, String?) -> Unit
) = showPkInputDialog(this, activity, type_id, onPk)

/**
 * A valid password: 6 to 18 characters, letters and digits only, with at least one of each.
 */
fun isLetterDigit(s: String): Boolean = Regex("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,18}$").matches(s)

@JvmName("isLetterDigitExt")
fun String.isLetterDigit(): Boolean = isLetterDigit(this)
