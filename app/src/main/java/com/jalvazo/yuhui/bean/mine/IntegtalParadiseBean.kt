package com.jalvazo.yuhui.bean.mine

/**
 * 积分乐园
 */
class IntegtalParadiseBean
