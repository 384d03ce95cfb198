/*
 * Builds the web page addresses the app opens for PK matches, homework and information pages by
 * appending query parameters to a fixed base with Uri.Builder. It also rewrites a named parameter
 * inside an existing URL. The PK and homework builders read login state and the token from
 * UserInfoSp at call time, so the result depends on who is signed in when they run.
 */
package com.jalvazo.yuhui.util

import android.net.Uri

import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.blankj.utilcode.util.StringUtils

/**
 * Logged-in users get an Authorization parameter holding the token with its Bearer prefix removed
 * and trimmed, e.g. Bearer abc123 becomes abc123. Guests get pk_user_id instead, and only when it
 * is non-empty.
 */
fun getPkUrl(
    type_id: String?,
    phase: String?,
    level: String?,
    pk_user_id: String?
): String {
    val uri = Uri.parse("https://api.learning.example/tmh5/html/index.html").buildUpon()
    uri.appendQueryParameter("type_id", type_id)
    uri.appendQueryParameter("phase", phase)
    uri.appendQueryParameter("level", level)
    if (UserInfoSp.instance.isLogin()) {
        if (!StringUtils.isEmpty(UserInfoSp.instance.getToken())) {
            val replace = UserInfoSp.instance.getToken()?.replace("Bearer ", "")
            uri.appendQueryParameter("Authorization", replace?.trim())
        }
    } else {
        if (!StringUtils.isEmpty(pk_user_id)) {
            uri.appendQueryParameter("pk_user_id", pk_user_id)
        }
    }
    return uri.build().toString()
}

/**
 * Uses the same auth rules as the type and level variant, but the match is chosen by pkId alone.
 */
fun getPkUrl(
    pkId: String?,
    pk_user_id: String?
): String {
    val uri = Uri.parse("https://api.learning.example/tmh5/html/index.html").buildUpon()
    uri.appendQueryParameter("pkId", pkId)
    if (UserInfoSp.instance.isLogin()) {
        if (!StringUtils.isEmpty(UserInfoSp.instance.getToken())) {
            val replace = UserInfoSp.instance.getToken()?.replace("Bearer ", "")
            uri.appendQueryParameter("Authorization", replace?.trim())
        }
    } else {
        if (!StringUtils.isEmpty(pk_user_id)) {
            uri.appendQueryParameter("pk_user_id", pk_user_id)
        }
    }
    return uri.build().toString()
}

/**
 * Guests get only the sign parameter. When logged in, the token is sent as stored, with no prefix
 * stripped, and user_id, test_paper_id and ranking_userid are each added only when non-null.
 */
fun getPkUrlv2(test_paper_id: String?, ranking_userid: String?): String {
    val uri = Uri.parse("https://game.learning.example/app").buildUpon()
    uri.appendQueryParameter("sign", "yuhui_pk")
    //testPaperId(试卷id)/rankingUserid(排行用户id)/userId(用户ID)
    if (UserInfoSp.instance.isLogin()) {
        uri.appendQueryParameter("token", UserInfoSp.instance.getToken())
        if (null != UserInfoSp.instance.id) {
            uri.appendQueryParameter("user_id", UserInfoSp.instance.id)
        }
        if (null != test_paper_id) {
            uri.appendQueryParameter("test_paper_id", test_paper_id)
        }
        if (null != ranking_userid) {
            uri.appendQueryParameter("ranking_userid", ranking_userid)
        }
        uri.appendQueryParameter("terminal", "Android")
    }
    return uri.build().toString()
}

/**
 * Only logged-in users get an Authorization parameter; guests receive the bare catalog link.
 */
fun getWorkUrl(
    catalog_id: String?
): String {
    val uri = Uri.parse("https://api.learning.example/khh5/html/index.html").buildUpon()
    uri.appendQueryParameter("catalog_id", catalog_id)
    if (UserInfoSp.instance.isLogin()) {
        if (!StringUtils.isEmpty(UserInfoSp.instance.getToken())) {
            val replace = UserInfoSp.instance.getToken()?.replace("Bearer ", "")
            uri.appendQueryParameter("Authorization", replace?.trim())
        }
    }
    return uri.build().toString()
}

fun getInformationInfoUrl(id: Int?, isshare: Int?): String {
    val uri = Uri.parse("https://api.learning.example/wap/about/information_info/").buildUpon()
    // Kotlin's toString on a null Int yields the text null, so a missing id or isshare still
    // produces a parameter.
    uri.appendQueryParameter("id", id.toString())
    uri.appendQueryParameter("isshare", isshare.toString())
    return uri.build().toString()
}

fun getCourseInfoUrl(c_id: Int?, isshare: Int?): String {
    val uri = Uri.parse("https://api.learning.example/" + "wap/about/information_info/").buildUpon()
    uri.appendQueryParameter("c_id", c_id.toString())
    uri.appendQueryParameter("isshare", isshare.toString())
    return uri.build().toString()
}

/**
 * Replaces the value after the first name= found by plain string search and keeps the rest.
 * Example: a?token=old&x=1 with token and new gives a?token=new&x=1. If no & follows the match,
 * the result ends at the new value. A blank url or token, or no match, returns url unchanged.
 */
fun replaceAccessToken(url: String, name: String, accessToken: String): String = with(url) {
    if (isBlank() || accessToken.isBlank()) return url
    var index = indexOf("$name=")
    if (index == -1) return url
    var first = StringBuilder(url.substring(0, index))
    first.append("$name=")
    first.append(accessToken)
    // keep the remaining query parameters after the replaced value
    index = indexOf("&", index)
    return index.let {
        if (it == -1) {
            first.toString()
        } else {
            first.append(substring(it))
            first.toString()
        }
    }
}


/**
 * Regex variant: replaces every name= along with the characters up to the next &, so repeated
 * parameters are all rewritten, unlike replaceAccessToken, which changes only the first.
 */
fun replaceAccessTokenReg(url: String, name: String, accessToken: String): String = with(url) {
    if (isBlank() || accessToken.isBlank()) return url
    val reg = "($name=[^&]*)"
    return Regex(reg).replace(this, "$name=$accessToken")
}
