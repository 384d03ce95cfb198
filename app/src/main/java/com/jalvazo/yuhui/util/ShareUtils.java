/*
 * Static wrappers around ShareSDK for the one-key share panel, for sharing to a named platform,
 * and for third-party login.
 */
package com.jalvazo.yuhui.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

public class ShareUtils {
    //ShareSDK分享功能，调用OnekeyShare一键分享
    public static void showShare(Context context, String title, String text, String url, PlatformActionListener listener) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("SunStar少儿口才在线");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("https://www.sunstar.example/");
        // text是分享文本
        oks.setText("SunStar青少儿在线口才课程，独创少儿中文在线学习“6+1”模式，带领儿童规范发音，帮助儿童快速提高识字和书写能力，互动性强，场景丰富，生动有趣。全方位 立体式的中文课堂，就在SunStar青少儿口才在线！");
        //分享网络图片
        oks.setImageUrl(url);
        //分享链接
        oks.setUrl("https://www.sunstar.example/");
        // comment是对这条分享的评论
        oks.setComment("");
        oks.setCallback(listener);
        oks.show(context);
    }

    /**
     * Looks up the platform by name, attaches the listener, then shares; the result arrives only
     * through the listener.
     */
    public static void share(Platform.ShareParams shareParams, String sharePlatform, PlatformActionListener listener) {
        Platform platform = ShareSDK.getPlatform(sharePlatform);
        platform.setPlatformActionListener(listener);
        platform.share(shareParams);
    }

    public static void login(Activity activity, String name, PlatformActionListener listener) {
        Platform platform = ShareSDK.getPlatform(name);
        // Clears any stored authorization before checking, so each login starts from the
        // platform's account state after removal.
        platform.removeAccount(true);
        platform.SSOSetting(false);
        platform.setPlatformActionListener(listener); // 设置事件回调
        platform.isClientValid();
        // 判断授权状态
        if (platform.isAuthValid()) {
            Toast.makeText(activity, "已经授权过了", Toast.LENGTH_LONG).show();
        } else {
            ShareSDK.setActivity(activity);
            // Starts authorization and fetches the user profile, with the outcome going to the
            // listener set above; the activity is handed to ShareSDK first so it can launch the
            // authorization UI.
            platform.showUser(null);//授权并获取用户信息
        }
    }
}
