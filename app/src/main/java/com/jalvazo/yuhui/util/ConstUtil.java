/*
 * Holds shared string constants used across the app, including the WeChat app ID that PayUtil
 * registers before sending a payment request.
 */
package com.jalvazo.yuhui.util;

/**
 * 常量管理
 */

public class ConstUtil {
    /**
     * 微信的应用ID
     */
    public static final String WXID = "YOUR_WECHAT_APP_ID";

    public static final String CHAT_FLAG = "yhtx987456";
    //用户
    public static final String CHAT_USER = "";
    //客服
    public static final String CHAT_KEIFU = "kefu";
}
