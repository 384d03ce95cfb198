package com.jalvazo.yuhui.bean.home

/**
 * A recommended show; the app reads nothing from it.
 */
class HomeShowBean
