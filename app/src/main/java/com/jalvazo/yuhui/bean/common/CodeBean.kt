package com.jalvazo.yuhui.bean.common

/**
 * Answer of the SMS-code request; the app reads nothing from it.
 */
class CodeBean
