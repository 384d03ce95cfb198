package com.jalvazo.yuhui.event

/**
 * 微信支付成功通知
 */
class WxPayEvent(var code: Int = 0) {

}
