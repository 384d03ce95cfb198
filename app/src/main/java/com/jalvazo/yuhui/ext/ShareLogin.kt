/*
 * Logs in through a ShareSDK platform, attaching the listener first so results from the following
 * user-info request reach it.
 */
package com.jalvazo.yuhui.ext

import android.content.Context
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

fun shareLogin(context: Context, plat : Platform, platformActionListener: PlatformActionListener) {
  plat.setPlatformActionListener(platformActionListener) // 设置平台操作回调
  // 请求用户信息
  plat.showUser(null)
}
