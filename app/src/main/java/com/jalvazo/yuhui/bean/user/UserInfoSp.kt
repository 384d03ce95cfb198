/*
 * Holds login state, token and profile values in one shared instance backed by the
 * SharedPreferences store named huiyu_user. Every property reads the store on each get and writes
 * it on each set, so values survive restarts; setAccess records a login and clearAccount wipes the
 * store.
 */
package com.jalvazo.yuhui.bean.user

import com.jalvazo.yuhui.constans.AppConstant
import com.blankj.utilcode.util.SPUtils

/**
 * 用户基本信息
 */
class UserInfoSp private constructor() {
    /**
     * The holder's INSTANCE is the only object built, since the constructor is private.
     */
    private object SingletonHolder {
        val INSTANCE = UserInfoSp()
    }

    companion object {
        /**
         * JvmField exposes instance to Java as a static field.
         */
        @JvmField
        val instance = SingletonHolder.INSTANCE
    }

    private val mSPUtils: SPUtils = SPUtils.getInstance("huiyu_user")

    /**
     * The getter reads the store every time, so the backing field only holds the last value set;
     * an absent key reads as the default, false here.
     */
    var isLogin: Boolean = false
        get() = mSPUtils.getBoolean(AppConstant.IS_LOGIN, false)
        set(value) {
            field = value
            mSPUtils.put(AppConstant.IS_LOGIN, field)
        }
    var isFirstOpen: Boolean = true
        get() = mSPUtils.getBoolean(AppConstant.IS_FIRST_OPEN, true)
        set(value) {
            field = value
            mSPUtils.put(AppConstant.IS_FIRST_OPEN, field)
        }
    /**
     * The store key differs from the property name; keep the key when renaming, or earlier saved
     * values stop being read.
     */
    var realname: String? = ""
        get() = mSPUtils.getString("nickname", "")
        set(value) {
            field = value
            mSPUtils.put("nickname", value)
        }
    var token: String? = ""
        get() = mSPUtils.getString(AppConstant.TOKEN, "")
        set(value) {
            field = value
            mSPUtils.put(AppConstant.TOKEN, field)
        }
    var mobile: String? = ""
        get() = mSPUtils.getString("phone", "")
        set(value) {
            field = value
            mSPUtils.put("phone", value)
        }

    //关注公众号二维码
    var follow_wx_qrcode: String? = ""
        get() = mSPUtils.getString("follow_wx_qrcode", "")
        set(value) {
            field = value
            mSPUtils.put("follow_wx_qrcode", value)
        }

    //环信id
    var hx_id: String? = ""
        get() = mSPUtils.getString("hx_username", "")
        set(value) {
            field = value
            mSPUtils.put("hx_username", value)
        }
    //id
    var id: String? = ""
        get() = mSPUtils.getString(AppConstant.ID, "")
        set(value) {
            field = value
            mSPUtils.put(AppConstant.ID, field)
        }
    //积分
    var integral: String = ""
        get() = mSPUtils.getString(AppConstant.INTEGRAL, "")
        set(value) {
            field = value
            mSPUtils.put(AppConstant.INTEGRAL, field)
        }
    //用户名
    var chatUserName: String? = ""
        get() = mSPUtils.getString("chatUserName", "")
        set(value) {
            field = value
            mSPUtils.put("chatUserName", value)
        }
    var pwd: String? = ""
        get() = mSPUtils.getString("pwwd", "")
        set(value) {
            field = value
            mSPUtils.put("pwwd", value)
        }
    var isTicket: Boolean = true
        get() = mSPUtils.getBoolean(AppConstant.ISTICKET, true)
        set(value) {
            field = value
            mSPUtils.put(AppConstant.ISTICKET, field)
        }
    /**
     * JvmName avoids a JVM signature clash with the property's generated getter.
     */
    @JvmName("isLoginNow")
    fun isLogin() = isLogin
    @JvmName("getTokenNow")
    fun getToken() = token
    /**
     * Only the token is saved; the phone in UserInfo is not stored.
     */
    fun setAccess(userBean: UserInfo) {
        isLogin = true
        token = userBean.token
    }
    /**
     * clear removes every key first, then both flags are rewritten, so isFirstOpen reads false
     * afterwards instead of its default true.
     */
    fun clearAccount() {
        mSPUtils.clear()
        isLogin = false
        isFirstOpen = false
    }
}
