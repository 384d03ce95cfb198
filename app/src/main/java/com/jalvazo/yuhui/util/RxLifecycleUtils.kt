/*
 * Builds AutoDispose converters that dispose an Rx subscription when a LifecycleOwner reaches
 * ON_DESTROY. Callers apply them with .`as`(bindLifecycle(owner)), as PayUtils does.
 */
package com.jalvazo.yuhui.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * 为 RxJava 提供绑定 Activity 或 Fragment 生命周期的操作符
 *
 */
class RxLifecycleUtils private constructor() {
    /**
     * Together with the private constructor, this throwing init blocks any instance, including one
     * created by reflection.
     */
    init {
        throw IllegalStateException("Can't instance the RxLifecycleUtils")
    }

    companion object {

        /**
         * T is inferred from the stream at the call site. Because the end event is fixed at
         * ON_DESTROY, subscriptions survive pause and stop.
         */
        fun <T> bindLifecycle(lifecycleOwner: LifecycleOwner): AutoDisposeConverter<T> {
            return AutoDispose.autoDisposable(
                AndroidLifecycleScopeProvider.from(
                    lifecycleOwner,
                    Lifecycle.Event.ON_DESTROY
                )
            )
        }

    }



}
