// Stand-in for RxImagePicker's WeChat-style picker screen (not served): named in @Gallery(componentClazz = ...);
// the stand-in RxImagePicker opens the system picker instead, so this screen is never started.
package com.qingmei2.rximagepicker_extension_wechat.ui;

import androidx.appcompat.app.AppCompatActivity;

public class WechatImagePickerActivity extends AppCompatActivity {
}
