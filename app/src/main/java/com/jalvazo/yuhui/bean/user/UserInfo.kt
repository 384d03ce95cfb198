/*
 * Pairs an access token with a phone number, consumed by UserInfoSp.setAccess.
 */
package com.jalvazo.yuhui.bean.user

class UserInfo (val token: String, val phone: String)
