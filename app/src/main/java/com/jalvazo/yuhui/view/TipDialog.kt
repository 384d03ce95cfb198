/*
 * A small centered dialog that shows a title and, if one is given, an image resource, and that the
 * user cannot cancel. newInstance puts both values into the arguments Bundle, onCreate reads them
 * back into fields, and bindView writes them into the layout. Because back press and outside taps
 * are both turned off, only code closes it. onViewCreated covers the case where the dialog is
 * rebuilt from saved state.
 */
package com.jalvazo.yuhui.view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.view.dialog.base.BaseDialogFragment

class TipDialog : BaseDialogFragment() {
    private var title:String?=null
    private var res:Int?=null
    companion object {
        /**
         * Stores only the title, so the dialog shows no image.
         */
        fun newInstance(title:String?): TipDialog {
            val dialog = TipDialog()
            val bundle = Bundle()
            bundle.putString("title",title)
            dialog.arguments = bundle
            return dialog
        }
        fun newInstance(title:String?,res:Int?): TipDialog {
            val dialog = TipDialog()
            val bundle = Bundle()
            bundle.putString("title",title)
            // When res is null, no "res" key is written at all.
            res?.apply {
                bundle.putInt("res",res)
            }
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.title = arguments?.getString("title")
        // The key is checked first because getInt would return 0 for a missing key. This way no
        // image leaves res null instead of passing 0 to setImageResource.
        if (arguments?.containsKey("res") == true) {
            this.res = arguments?.getInt("res")
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_tip
    }

    override fun getDialogView(): View? {
        return null
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * With a null view nothing is bound. A null title is shown as empty text.
     */
    override fun bindView(view: View?) {
        if (view != null) {
            view.findViewById<TextView>(R.id.tv_title).text=title
            // When there is no image, iv_tip keeps whatever the layout sets.
            res?.also {
                view.findViewById<ImageView>(R.id.iv_tip).setImageResource(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tip that comes back after its screen was recreated has lost DialogUtils' timer, so it
        // closes itself after the same 1.5 s.
        if (savedInstanceState != null) view.postDelayed({ if (isAdded) dismissAllowingStateLoss() }, 1500)
    }

    /**
     * Together with isCancelableOutside, this means neither the back key nor an outside tap closes
     * the tip.
     */
    override fun isCancelable(): Boolean {
       return false
    }

    override fun isCancelableOutside(): Boolean {
       return false
    }
}
