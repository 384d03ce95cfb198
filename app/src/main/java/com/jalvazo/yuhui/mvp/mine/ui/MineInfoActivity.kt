/*
 * Shows and edits the user's profile: the presenter fetches the info on every resume and getInfoOk
 * fills the labels from the returned bean. Each row opens a bottom dialog, a date picker or the
 * gallery. The chosen value is written straight into its label and sent to the matching presenter
 * modify call. modifyOk only logs the reply, so the labels keep the locally chosen values until
 * the next fetch. For the avatar, the picked image's content URI is resolved to a file path
 * through the media store before it is uploaded.
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.bean.mine.MineInfoBean
import com.jalvazo.yuhui.mvp.mine.contract.MineInfoContract
import com.jalvazo.yuhui.mvp.mine.interfaces.WechatGlideEngine
import com.jalvazo.yuhui.mvp.mine.interfaces.WechatImagePicker
import com.jalvazo.yuhui.mvp.mine.model.MineInfoModel
import com.jalvazo.yuhui.mvp.mine.presenter.MineInfoPresenter
import com.jalvazo.yuhui.util.CallBackBottomDialog
import com.jalvazo.yuhui.util.DialogUtils
import com.jalvazo.yuhui.util.GlideImageLoader
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.fdy.common.base.app.AppManager
import com.qingmei2.rximagepicker.core.RxImagePicker
import com.qingmei2.rximagepicker.entity.Result
import com.qingmei2.rximagepicker_extension.MimeType
import com.qingmei2.rximagepicker_extension_wechat.WechatConfigrationBuilder
import io.reactivex.functions.Consumer
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.android.synthetic.main.activity_mine_info.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class MineInfoActivity : BaseActivity<MineInfoPresenter>(), MineInfoContract.View {


    /**
     * Created in initView and used only by the avatar click handler.
     */
    lateinit var rxImagePicker: WechatImagePicker

    override fun modifyOk(msg:String) {
        LogUtils.d(msg)
    }

    /**
     * A gender code other than 1 or 2 leaves tvSex holding its previous text.
     */
    override fun getInfoOk(bean: MineInfoBean) {
        tvName.text = bean.realname
        val gender = bean.gender
        if (gender == 1) {
            tvSex.text = "男"

        } else if (gender == 2) {
            tvSex.text = "女"
        }
        tvAge.text = bean.age.toString() + "岁"
        tvMobile.text = bean.mobile.toString()
        tvBirthday.text = bean.birthday
        tvGrade.text = bean.grade
        GlideImageLoader.displayImageUrlPlaceholder(this, bean.avatar, qiv_photo)
    }

    /**
     * Fetching here instead of once at creation reloads the screen every time it comes back to the
     * foreground, such as after the name or mobile screens opened below.
     */
    override fun onResume() {
        super.onResume()
        mPresenter?.getInfo()
    }

    companion object {
        /**
         * Starts the screen through AppManager with an empty extras bundle, so getBundleExtras has
         * nothing to read.
         */
        fun openActivity(context: Context) {
            val intent = Intent()
            intent.setClass(context, MineInfoActivity::class.java)
            intent.putExtras(Bundle())
            AppManager.getAppManager().startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        rxImagePicker = RxImagePicker.create(WechatImagePicker::class.java)
    }

    override fun initData(savedInstanceState: Bundle?) {
        stageBarTitle.text = "个人信息"
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = MineInfoPresenter(MineInfoModel(), this)
    }

    override fun initListener() {
        barBack.onClick {
            finish()
        }
        rl_mine_info_name.onClick {
            MineNickChildActivity.openActivity(this@MineInfoActivity, tvName.text.toString())
        }
        rl_mine_info_tell.onClick {
            MineMobileActivity.openActivity(this@MineInfoActivity, tvMobile.text.toString())
        }
        rl_mine_info_sex.setOnClickListener {

            val ss = arrayOf("男", "女")
            DialogUtils.showBottomDialog(mActivity, ss, object : CallBackBottomDialog {
                override fun onSelect(pos: Int) {
                    tvSex.text = ss[pos]
                    // Adds one to the list index to get the gender code that getInfoOk reads:
                    // index 0 sends "1" and index 1 sends "2".
                    mPresenter.modifySex((pos + 1).toString())
                }

            })
        }
        rl_mine_info_age.onClick {
            // Builds 201 entries from 0 to 200, so each index equals its age. Picking position 25
            // shows "25岁" and sends "25".
            val ages = mutableListOf("0岁")
            for (i in 1..200) {
                ages.add("$i" + "岁")
            }
            DialogUtils.showBottomDialog(mActivity, ages, object : CallBackBottomDialog {
                override fun onSelect(pos: Int) {
                    tvAge.text = ages[pos]
                    mPresenter.modifyAge(pos.toString())
                }

            })
        }
        rl_mine_info_oral.onClick {
            val strings = arrayOf("初级", "中级", "高级")
            DialogUtils.showBottomDialog(mActivity, strings, object : CallBackBottomDialog {
                override fun onSelect(pos: Int) {
                    tvGrade.text = strings[pos]
                    // Unlike the sex and age rows, this row sends the label text itself rather
                    // than the index.
                    mPresenter.modifyGrade(tvGrade.text.toString())
                }

            })
        }
        rl_mine_info_birth.onClick {
            // Serves as both the initial selection and the upper bound of the range, so no date
            // after today can be chosen.
            val selectedDate = Calendar.getInstance()
            val startDate = Calendar.getInstance()
            startDate.set(1980, 1, 1)// 设置起始时间
            TimePickerBuilder(
                this@MineInfoActivity,
                OnTimeSelectListener { date, v ->
                    tvBirthday.text = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
                    // The date is formatted into the label first, and then that text is read back.
                    // The server therefore gets exactly the string shown, in the form
                    // "1995-03-07".
                    mPresenter.modifyBirthdy(tvBirthday.text.toString())
                }).setDate(selectedDate)
                .setCancelColor(ContextCompat.getColor(this@MineInfoActivity, R.color.color_FF5D32))
                .setSubmitColor(ContextCompat.getColor(this@MineInfoActivity, R.color.color_FF5D32))
                .setTextColorCenter(ContextCompat.getColor(this@MineInfoActivity, R.color.color_FF5D32))
                .setRangDate(startDate, selectedDate)
                .build()
                .show()
        }
        qiv_photo.onClick {
            // The picker is limited to images with one selection, so each Result carries one
            // picked image.
            rxImagePicker.openGallery(
                this@MineInfoActivity, WechatConfigrationBuilder(
                    MimeType.ofImage(), false
                )
                    .imageEngine(WechatGlideEngine())
                    .maxSelectable(1)
                    .countable(false)
                    .spanCount(4)
                    .build()
            )
                    .subscribe(object : Consumer<Result> {
                        override fun accept(result: Result) {
                            // resolve the picked image's file path from the media store
                            val uri = result.uri
                            val proj = arrayOf(MediaStore.Images.Media.DATA)
                            // Asks the media store for the file-path column of the picked URI and
                            // reads the first row.
                            val actualimagecursor: Cursor = this@MineInfoActivity.managedQuery(uri, proj, null, null, null)
                            var actual_image_column_index = actualimagecursor
                                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                            actualimagecursor.moveToFirst()
                            // When the stored path is null, the handler returns before any upload
                            // or preview takes place.
                            val img_path = actualimagecursor.getString(actual_image_column_index) ?: return
                            var file = File(img_path)

                            // The presenter gets the resolved file, while the preview below loads
                            // from the original URI rather than that path.
                            mPresenter.modifyAvatar(file)
                            Glide.with(this@MineInfoActivity).load(result.uri).into(qiv_photo)
                        }
                    }, Consumer<Throwable> { it.printStackTrace() })
        }
    }


    override fun getBundleExtras(extras: Bundle?) {

    }

    /**
     * Supplies the layout that the synthetic view references in this class are bound to.
     */
    override fun getLayoutResID() = R.layout.activity_mine_info


}
