/*
 * Shows a phone-verification dialog. It takes a phone number from its fragment arguments and shows
 * that number's last four digits. It lets the user request an SMS code and then returns the typed
 * code to a caller-supplied callback. Arguments are read in onCreate before bindView uses `phone`.
 * A successful getSms response starts a 60-second countdown on the request button. The confirm
 * button dismisses the dialog and then calls the callback.
 */
package com.jalvazo.yuhui.view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.common.CodeBean
import com.jalvazo.yuhui.ext.onClickLogin
import com.jalvazo.yuhui.http.DialogSubscriber
import com.jalvazo.yuhui.http.api.CommonService
import com.jalvazo.yuhui.util.RxLifecycleUtils
import com.jalvazo.yuhui.view.dialog.base.BaseDialogFragment
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.sdk27.coroutines.onClick

class IntegralCodeDialog : BaseDialogFragment(), LifecycleOwner {
    /**
     * Set through setOnIntegralCodeDialogListenner before the confirm button can be pressed,
     * because calling a lateinit property that was never assigned throws.
     */
    private lateinit var mIntegralCodeDialogListenner: (String) -> Unit
    fun setOnIntegralCodeDialogListenner(listenner: (String) -> Unit) {
        this.mIntegralCodeDialogListenner = listenner
    }

    companion object {
        /**
         * Use this instead of the constructor so that `phone` travels in the arguments Bundle and
         * onCreate can read it back under the "phone" key.
         */
        fun newInstance(phone: String?): IntegralCodeDialog {          //数据放进bundle，设置给fragment
            val fragment = IntegralCodeDialog()
            val bundle = Bundle()
            bundle.putString("phone", phone)
            fragment.arguments = bundle
            return fragment
        }
    }

    var phone: String? = null
    private lateinit var tv_phone_info: TextView
    private lateinit var et_code: TextView
    private lateinit var tv_get_code: TextView
    private lateinit var btn: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        phone = arguments?.getString("phone")
    }

    override fun isCancelable(): Boolean {
        return true
    }

    override fun isCancelableOutside(): Boolean {
        return false
    }

    override fun bindView(v: View) {
        tv_phone_info = v.findViewById(R.id.tv_phone_info)
        et_code = v.findViewById(R.id.et_code)
        tv_get_code = v.findViewById(R.id.tv_get_code)
        btn = v.findViewById(R.id.btn)
        try {
            // Takes the last four characters, e.g. "13812345678" gives "5678"; a number shorter
            // than four characters makes the start index negative and throws, which the catch
            // absorbs and leaves the text as laid out.
            var phoneStr = phone?.substring(phone!!.length - 4, phone!!.length)
            if (phoneStr != null) tv_phone_info.text = "将向您手机尾号为" + phoneStr + "的手机，发送\n短信验证码，请注意查收"
        } catch (e: Exception) {
            e.printStackTrace()
        }
        activity?.let {
            tv_get_code.onClickLogin(it) {
                val phoneNum = phone
                // With no phone argument, the click sends no request.
                if (phoneNum != null)
                    // The subscription is tied to this dialog's lifecycle through
                    // RxLifecycleUtils, and the countdown starts only from onSuccuss.
                    CommonService.getSms(phoneNum, 7)
                        .`as`(RxLifecycleUtils.bindLifecycle(this))
                        .subscribe(object : DialogSubscriber<CodeBean>(activity) {
                            override fun onSuccuss(t: CodeBean) {
                                refrashGetCodeUi()
                            }
                        })
            }
        }
        btn.onClick {
            // Blank input shows a toast and keeps the dialog open; any non-empty text is passed on
            // unchecked.
            if (et_code.text.toString().length == 0) {
                ToastUtils.showLong("请输入验证码")
                return@onClick
            }
            dismiss()
            this@IntegralCodeDialog.mIntegralCodeDialogListenner(et_code.text.toString())

        }
    }

    internal fun refrashGetCodeUi() {
        // The first tick comes immediately and the rest follow every second; take(61) keeps ticks
        // 0..60, and the map turns them into 60, 59, ..., 0 for display.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .take((60 + 1).toLong())
            .map(Function<Long, Long> { aLong -> 60 - aLong })
            .doOnSubscribe(Consumer<Disposable> { tv_get_code.setEnabled(false) })
            .`as`(RxLifecycleUtils.bindLifecycle(this))
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: Long) {
                    tv_get_code.text = String.format(resources.getString(R.string.format_get_code), t.toString())
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    // Both onError and onComplete re-enable the button and restore its original
                    // label, so it becomes usable again either way.
                    tv_get_code.isEnabled = true
                    tv_get_code.setText(R.string.login_get_code)
                }

                override fun onComplete() {
                    tv_get_code.isEnabled = true
                    tv_get_code.setText(R.string.login_get_code)
                }
            })
    }

    override fun getDialogView(): View? {
        return null
    }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_integral_code
    }


    override fun getDialogWidth(): Int {
        // Eighty percent of the screen width, truncated, e.g. 1080 px gives 864 px.
        return (ScreenUtils.getScreenWidth() * (0.8)).toInt()
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

}
