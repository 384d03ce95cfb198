/*
 * Picks one of three placeholder drawables at random, loading it through the App.me() context;
 * getPlacrholder and getError draw from the same three resources, so either may return any of
 * them.
 */
package com.jalvazo.yuhui.util

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.jalvazo.yuhui.App
import com.jalvazo.yuhui.R
import java.util.Random

class DrawableUtils {
    companion object {
        fun getPlacrholder(): Drawable? {
            // nextInt(3) yields 0, 1 or 2, one index for each entry in the three-item array below.
            val index = Random().nextInt(3)
            return ContextCompat.getDrawable(App.me(), intArrayOf(R.drawable.ic_placeholder_1, R.drawable.ic_placeholder_2, R.drawable.ic_placeholder_3)[index])
        }

        fun getError(): Drawable? {
            val index = Random().nextInt(3)
            return ContextCompat.getDrawable(App.me(), intArrayOf(R.drawable.ic_placeholder_1, R.drawable.ic_placeholder_2, R.drawable.ic_placeholder_3)[index])
        }


    }
}
