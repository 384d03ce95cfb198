/*
 * Click listeners that run the given action only when isLogin passes; otherwise isLogin has
 * already opened LoginActivity and the action is skipped.
 */
package com.jalvazo.yuhui.ext

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import org.jetbrains.anko.sdk27.coroutines.onClick

fun View.onClickLogin(fragment: Fragment, onCick: () -> Unit) {
    onClick {
        if (fragment.isLogin()) {
            onCick()
        }
    }
}
fun View.onClickLogin(activity: Activity, onCick: () -> Unit) {
    onClick {
        if (activity.isLogin()) {
            onCick()
        }
    }
}
