/*
 * Holds fixed string names in nested classes whose companion objects expose them to both Kotlin
 * and Java. None of them are read or changed here; the @JvmField vars remain reassignable by any
 * caller.
 */
package com.jalvazo.yuhui.constans

class AppConstant {
    class Bundle {
        companion object {
            const val URL = "url"
            const val TYPE = "TYPE"
        }
    }

    class Key {
        companion object {
            @JvmStatic
            val XS_KEY = "YOUR_XS_KEY"
            @JvmStatic
            val XS_SECERTKEY = "secrect:YOUR_XS_SECRET_KEY"
        }
    }

    companion object {
        val INTEGRAL = "INTEGRAL"
        val ID = "id"
        @JvmField
        var ISTICKET = "isTicket"

        @JvmField
        var IS_FIRST_OPEN = "is_first_open"
        @JvmField
        var IS_LOGIN = "is_login"
        @JvmField
        var TOKEN = "token"
        /**
         * Const values are inlined into callers at compile time, so changing one means recompiling
         * its users.
         */
        const val PWD = "pwwd"
        const val PHONE = "phone"
        const val HX_USERNAME = "hx_username"
        const val CHATUSERNAME = "chatUserName"
        const val FOLLOW_WX_QRCODE = "follow_wx_qrcode"
        const val NICKNAME = "nickname"
    }
}
