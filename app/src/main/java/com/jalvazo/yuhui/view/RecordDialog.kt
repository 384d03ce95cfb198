/*
 * Shows a full-width dialog at the bottom of the screen, with its layout from dialog_record, whose
 * two text views pass taps on to caller-supplied callbacks. Callers create it through newInstance
 * and register both lambdas with the setters. bindView looks up the text views in the given view
 * and attaches click handlers that invoke those lambdas.
 */
package com.jalvazo.yuhui.view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.view.dialog.base.BaseDialogFragment

import org.jetbrains.anko.sdk27.coroutines.onClick

class RecordDialog : BaseDialogFragment() {


    companion object {
        /**
         * Attaches an empty argument bundle, so arguments is non-null but carries no values.
         */
        fun newInstance(): RecordDialog {
            val fragment = RecordDialog()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var tv_record_status: TextView? = null
    private var tv_left: TextView? = null
    private var tv_right: TextView? = null

    /**
     * Both lambdas are lateinit, so each must be set through its setter before its view is tapped;
     * invoking one that is still unset throws UninitializedPropertyAccessException.
     */
    private lateinit var mLeftListenner: () -> Unit
    private lateinit var mRightListenner: () -> Unit

    fun setLeftListenner(mLeftListenner: () -> Unit) {
        this.mLeftListenner = mLeftListenner
    }

    fun setRightListenner(mRightListenner: () -> Unit) {
        this.mRightListenner = mRightListenner
    }

    override fun bindView(view: View) {
        tv_record_status = view.findViewById(R.id.tv_record_status)
        tv_left = view.findViewById(R.id.tv_left)
        tv_right = view.findViewById(R.id.tv_right)

        // The lambda property is read when the tap happens, not at binding, so a listener set
        // after bindView still takes effect.
        tv_left?.onClick {
            mLeftListenner()
        }
        tv_right?.onClick {
            mRightListenner()
        }
    }


    override fun isCancelable(): Boolean {
        return true
    }


    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getDialogView(): View? {
        return null
    }

    /**
     * Combined with MATCH_PARENT width and WRAP_CONTENT height, this pins the dialog to the bottom
     * edge at full width.
     */
    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_record
    }

    override fun isCancelableOutside(): Boolean {
        return false
    }
}
