/*
 * RxImagePicker builds the implementation of this annotated interface. openGallery launches
 * WechatImagePickerActivity as an activity, not a fragment, and the Observable emits the Result
 * picked there.
 */
package com.jalvazo.yuhui.mvp.mine.interfaces

import android.content.Context
import com.qingmei2.rximagepicker.entity.Result
import com.qingmei2.rximagepicker.entity.sources.Gallery
import com.qingmei2.rximagepicker.ui.ICustomPickerConfiguration
import com.qingmei2.rximagepicker_extension_wechat.ui.WechatImagePickerActivity
import io.reactivex.Observable

/**
 * Image picker (RxImagePicker): openGallery emits the picked image.
 */
interface WechatImagePicker {

    @Gallery(componentClazz = WechatImagePickerActivity::class, openAsFragment = false)
    fun openGallery(context: Context?, config: ICustomPickerConfiguration): Observable<Result>
}
