// Stand-in for ShareSDK's WechatMoments platform class (MobTech SDK, not served): only its NAME is used.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
