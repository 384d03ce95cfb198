// Stand-in for Anko commons (not served): find, runOnUiThread and backgroundDrawable.
package org.jetbrains.anko

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View

inline fun <reified T : View> View.find(id: Int): T = findViewById<T>(id) as T

fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) f() else Handler(Looper.getMainLooper()).post { f() }
}

var View.backgroundDrawable: Drawable?
    get() = background
    set(value) {
        background = value
    }
