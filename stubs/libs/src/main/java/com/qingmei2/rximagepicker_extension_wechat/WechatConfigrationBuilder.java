// Stand-in for RxImagePicker's WeChat-style extension (not served): builds the picker options.
package com.qingmei2.rximagepicker_extension_wechat;

import com.qingmei2.rximagepicker.ui.ICustomPickerConfiguration;
import com.qingmei2.rximagepicker_extension.MimeType;
import com.qingmei2.rximagepicker_extension.engine.ImageEngine;

import java.util.Set;

public class WechatConfigrationBuilder {
    private final Config config = new Config();

    public static class Config implements ICustomPickerConfiguration {
        public Set<MimeType> mimeTypes;
        public boolean mediaTypeExclusive, countable;
        public ImageEngine imageEngine;
        public int maxSelectable = 1, spanCount = 3;
    }

    public WechatConfigrationBuilder(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        config.mimeTypes = mimeTypes;
        config.mediaTypeExclusive = mediaTypeExclusive;
    }

    public WechatConfigrationBuilder imageEngine(ImageEngine engine) { config.imageEngine = engine; return this; }

    public WechatConfigrationBuilder maxSelectable(int max) { config.maxSelectable = max; return this; }

    public WechatConfigrationBuilder countable(boolean countable) { config.countable = countable; return this; }

    public WechatConfigrationBuilder spanCount(int spanCount) { config.spanCount = spanCount; return this; }

    public ICustomPickerConfiguration build() { return config; }
}
