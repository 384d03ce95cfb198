// Stand-in for RxImagePicker's WeChat-style extension (not served): builds the picker options, which the stand-in
// RxImagePicker does not read (it opens the system picker).
package com.qingmei2.rximagepicker_extension_wechat;

import com.qingmei2.rximagepicker.ui.ICustomPickerConfiguration;
import com.qingmei2.rximagepicker_extension.MimeType;
import com.qingmei2.rximagepicker_extension.engine.ImageEngine;

import java.util.Set;

public class WechatConfigrationBuilder {

    public WechatConfigrationBuilder(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) { }

    public WechatConfigrationBuilder imageEngine(ImageEngine engine) { return this; }

    public WechatConfigrationBuilder maxSelectable(int max) { return this; }

    public WechatConfigrationBuilder countable(boolean countable) { return this; }

    public WechatConfigrationBuilder spanCount(int spanCount) { return this; }

    public ICustomPickerConfiguration build() { return new ICustomPickerConfiguration() { }; }
}
