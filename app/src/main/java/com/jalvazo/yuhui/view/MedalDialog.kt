/*
 * Shows a centered, wrap-content dialog with a medal image, a description and a status line. It
 * closes from its close text or a tap outside. newInstance stores the three strings in the
 * fragment arguments, onCreate copies them into fields, and bindView writes the fields into the
 * layout inflated from dialog_medal. onCreateView removes the window title and clears the window
 * background before the base class builds the view.
 */
package com.jalvazo.yuhui.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.util.GlideImageLoader
import com.jalvazo.yuhui.view.dialog.base.BaseDialogFragment
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.shehuan.niv.NiceImageView

class MedalDialog : BaseDialogFragment() {

    /**
     * These are filled only from the arguments in onCreate. If the dialog is created without
     * newInstance they stay null, and the text views end up empty.
     */
    private var status: String? = null
    private var title: String? = null
    private var url: String? = null

    override fun bindView(view: View?) {
        if(view != null)
        {
            // Loads the medal picture from the stored URL into the rounded image view,
            // center-cropped to fill it.
            GlideImageLoader.displayImageUrlPlaceholder(
                activity,
                this@MedalDialog.url,
                requireView()!!.findViewById<NiceImageView>(R.id.iv_medal),
                CenterCrop()
            )

            requireView()!!.findViewById<TextView>(R.id.tv_desc).text = title
            requireView()!!.findViewById<TextView>(R.id.tv_medal_status).text = status
            // Closing dismisses the underlying dialog; when dialog is null the tap does nothing.
            requireView()!!.findViewById<TextView>(R.id.tv_close).setOnClickListener { dialog?.dismiss()}
        }
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogView(): View? {
        return null
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_medal
    }

    override fun isCancelable(): Boolean {
        return true
    }

    override fun isCancelableOutside(): Boolean {
        return true
    }

    companion object {
        /**
         * The argument keys must match the ones read in onCreate, or the renamed field stays null.
         */
        fun newInstance(status: String?, url: String?, title: String?): MedalDialog {
            val args = Bundle()

            val dialog = MedalDialog()
            args.putString("status", status)
            args.putString("url", url)
            args.putString("title", title)
            dialog.arguments = args
            return dialog
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            status = arguments!!.getString("status")
            url = arguments!!.getString("url")
            title = arguments!!.getString("title")
        }
    }
    /**
     * The title feature is requested before the base class creates the content view, and the
     * transparent background keeps the default window background from being drawn behind the
     * layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog!!.window
        //设置背景透明
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
