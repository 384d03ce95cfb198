package com.jalvazo.yuhui.bean.course

/**
 * Answer of the wisdom-class list request; the app reads nothing from it.
 */
class ZhktListBean
