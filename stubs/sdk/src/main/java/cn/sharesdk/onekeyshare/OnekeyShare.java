// Stand-in for ShareSDK's OnekeyShare (MobTech SDK, not served): show() shares at once, as if WeChat had been
// picked, and reports onComplete to the callback on the main thread.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() { }

    public void setTitle(String title) { }

    public void setTitleUrl(String titleUrl) { }

    public void setText(String text) { }

    public void setImageUrl(String imageUrl) { }

    public void setUrl(String url) { }

    public void setComment(String comment) { }

    public void setCallback(PlatformActionListener callback) { this.callback = callback; }

    public void show(Context context) {
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.setPlatformActionListener(callback);
        platform.share(new Platform.ShareParams());
    }
}
