package com.jalvazo.yuhui.bean.common

/**
 * By default there is no prior evaluation time, the text is empty, and symbol 0 means no language
 * is set.
 */
class XSSDKBean {
	var gat_down_time = 0L             // 上次评测时间
	var coreType = ""          // baseType
	var refText = ""                   // 测评文本
	var symbol = 0              // 0: 无语种行为定义 1:中文评测 2:英语评测
	var rank = 100L
}
