// Stand-in for ShareSDK's SinaWeibo platform class (MobTech SDK, not served): only its NAME is used.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
