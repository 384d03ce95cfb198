/*
 * Collects an avatar image, a name and a school in a full-width dialog anchored to the bottom of
 * the screen, then submits them through PkService.pk_appointment. bindView looks up the views and
 * wires three actions: close, gallery pick for the avatar, and submit. The picked image is kept as
 * a File in avatar and previewed as a circle. Submit checks avatar, then name, then school, and
 * stops with a toast at the first one missing. On success the callback gets the three inputs and
 * the returned pk_user_id, so setOnPkInputDialogListenner must be called before the user can
 * submit.
 */
package com.jalvazo.yuhui.view

import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.http.api.PkService
import com.jalvazo.yuhui.mvp.mine.interfaces.WechatGlideEngine
import com.jalvazo.yuhui.mvp.mine.interfaces.WechatImagePicker
import com.jalvazo.yuhui.util.GlideImageLoader
import com.jalvazo.yuhui.util.RxLifecycleUtils
import com.jalvazo.yuhui.view.dialog.base.BaseDialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.qingmei2.rximagepicker.core.RxImagePicker
import com.qingmei2.rximagepicker_extension.MimeType
import com.qingmei2.rximagepicker_extension_wechat.WechatConfigrationBuilder
import java.io.File
import org.jetbrains.anko.sdk27.coroutines.onClick

class PkInputDialog : BaseDialogFragment(),LifecycleOwner {

    override fun bindView(view: View) {

        iv_avatar = view.findViewById<ImageView>(R.id.iv_avatar)
        iv_close = view.findViewById<ImageView>(R.id.iv_close)
        et_name = view.findViewById<EditText>(R.id.et_name)
        et_school = view.findViewById<EditText>(R.id.et_school)
        btn_dare = view.findViewById<Button>(R.id.btn_dare)
        iv_close.onClick { dismiss() }
        btn_dare.onClick {
            // A null avatar and a file that no longer exists on disk both fail this check, because
            // comparing with true treats a null result as false.
            if(avatar?.exists() != true)
            {
                ToastUtils.showLong("请选择头像");
                return@onClick
            }

            if(et_name.text.toString().isEmpty())
            {
                ToastUtils.showLong("请输入姓名");
                return@onClick
            }

            if(et_school.text.toString().isEmpty())
            {
                ToastUtils.showLong("请输入学校");
                return@onClick
            }

            // If the fragment has no activity, activity is null and the request is not sent.
            activity?.let {
                run dialogSubscriber@{

                    PkService.pk_appointment(  et_name.text.toString(),avatar,et_school.text.toString())
                        .runDialogSubscriber (RxLifecycleUtils.bindLifecycle(this@PkInputDialog), it, true){
                            mOnPkInputDialogListenner(avatar,  et_name.text.toString() , et_school.text.toString(),it.pk_user_id)
                        }
                }



            }
        }

        // The gallery allows a single image, and its content URI is turned into a file path
        // through the MediaStore DATA column.
        rxImagePicker = RxImagePicker.create(WechatImagePicker::class.java)
        iv_avatar.onClick {
            rxImagePicker
                .openGallery(
                    activity,
                    WechatConfigrationBuilder(MimeType.ofImage(), false)
                        .imageEngine(WechatGlideEngine())
                        .maxSelectable(1)
                        .countable(true)
                        .spanCount(4)
                        .build())
                .subscribe({ result ->
                    val proj = arrayOf(MediaStore.Images.Media.DATA)
                    // When the query returns no cursor, each later step yields null and avatar
                    // becomes null. The preview below still loads from the URI, but submit will
                    // ask for an avatar again.
                    val actualimagecursor: Cursor? = activity?.managedQuery(result.uri, proj, null, null, null)

                    val actual_image_column_index = actualimagecursor?.getColumnIndexOrThrow(
                        MediaStore.Images.Media.DATA
                    )

                    actualimagecursor?.moveToFirst()
                    val img_path = actual_image_column_index?.let {

                        actualimagecursor?.getString(
                            it
                        )
                    }

                    // Each pick replaces the previous avatar.
                    avatar = img_path?.let { File(it) }
                    // 头像
                    GlideImageLoader.displayImageCircle(
                        mContext,
                        result.uri,
                        iv_avatar,
                        R.drawable.ic_placeholder_avatar,
                        R.drawable.ic_placeholder_avatar
                    )
                }, { e -> e.printStackTrace() })
        }

    }
    fun setOnPkInputDialogListenner( listenner: ((avatar: File?,  name: String  ,school: String,pk_id:String?) -> Unit)) {
        mOnPkInputDialogListenner = listenner
    }

    var avatar: File? = null
    /**
     * Invoking this before setOnPkInputDialogListenner assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mOnPkInputDialogListenner: (avatar: File?,  name: String  ,school: String,pk_id:String?) -> Unit
    private lateinit var iv_close: ImageView
    private lateinit var btn_dare: Button
    private lateinit var et_name: EditText
    private lateinit var et_school: EditText
    private lateinit var iv_avatar: ImageView

    private lateinit var   rxImagePicker :WechatImagePicker

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogView(): View? {
        return null
    }

    override fun getDialogWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getGravity() = Gravity.BOTTOM

    override fun getLayoutRes() = R.layout.dialog_pk_course_input

    override fun isCancelable() = true

    /**
     * Touches outside the dialog do not dismiss it, so a stray tap does not discard the typed
     * input.
     */
    override fun isCancelableOutside() = false

    companion object {
        fun newInstance(): PkInputDialog {
            val args = Bundle()

            val dialog = PkInputDialog()
            dialog.arguments = args
            return dialog
        }
    }
}
