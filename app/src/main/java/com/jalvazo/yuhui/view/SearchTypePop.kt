/*
 * Shows a popup with two radio buttons that lets the user pick a search type. Type 1 preselects
 * the course button, and any other value preselects the teacher button. Checking a button reports
 * 1 for course or 0 for teacher through onSearchTypeClickListener, then dismisses the popup. The
 * popup slides down from above its own position when shown and slides back up when dismissed,
 * taking 500 ms each way.
 */
package com.jalvazo.yuhui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.RadioButton

import com.jalvazo.yuhui.R

import org.jetbrains.anko.sdk27.coroutines.onCheckedChange

import razerdp.basepopup.BasePopupWindow

class SearchTypePop(context: Context, type: Int) : BasePopupWindow(context) {
    var onSearchTypeClickListener: OnSearchTypeClickListener? = null
    private val rbCourse: RadioButton = findViewById<RadioButton>(R.id.rb_course)
    private val rbTeacher: RadioButton = findViewById<RadioButton>(R.id.rb_teacher)

    /**
     * The initial check is set before the listeners are attached below, so the preselection
     * neither fires the callback nor dismisses the popup.
     */
    init {
        if (type == 1) {
            rbCourse.isChecked = true
            rbTeacher.isChecked = false
        } else {
            rbCourse.isChecked = false
            rbTeacher.isChecked = true
        }
        setBackground(0)
        setOutSideDismiss(true)
        setKeepSize(true)
        setPopupGravity(Gravity.BOTTOM)
        setBlurBackgroundEnable(false)

        // Only a change to checked reports a choice; the unchecked side's change is ignored.
        // Tapping the button that is already checked changes nothing, so nothing is reported and
        // the popup stays open.
        rbCourse.onCheckedChange { buttonView, isChecked ->
            if (isChecked) {
                buttonView?.let { onSearchTypeClickListener?.onSearchTypeClick(it, 1) }
                dismiss()
            }
        }
        rbTeacher.onCheckedChange { buttonView, isChecked ->
            if (isChecked) {
                buttonView?.let { onSearchTypeClickListener?.onSearchTypeClick(it, 0) }
                dismiss()
            }
        }
    }


    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_search_type_menu)
    }

    override fun onCreateShowAnimation(): Animation {
        // Y moves from -1 to 0 of the popup's own height, so it starts one full height above its
        // resting place.
        return TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, -1f, TranslateAnimation.RELATIVE_TO_SELF, 0f)
            .apply {
                duration = 500
                interpolator = DecelerateInterpolator()
            }
    }

    override fun onCreateDismissAnimation(): Animation {
        // The reverse of the show animation: Y goes from 0 to -1, moving the popup up by its own
        // height.
        return TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, -1f)
            .apply {
                duration = 500
                interpolator = DecelerateInterpolator()
            }
    }

    interface OnSearchTypeClickListener {
        fun onSearchTypeClick(v: View, type: Int)
    }
}
