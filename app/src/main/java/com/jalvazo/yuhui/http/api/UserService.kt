/*
 * Builds the user-account network calls: login, registration, third-party token exchange, phone
 * binding, password reset and change, and fetching or refreshing the user's profile. Each method
 * starts a HttpManager request builder on one of the path constants, adds form parameters, and
 * passes a Gson TypeToken so the reply is parsed into AuthModel, MineInfoBean or an untyped Any,
 * returned as an RxJava Observable. Calls built with postV2 or getV2 also set the DOMAIN header to
 * V2, while the post-based calls send no extra header. No state is kept between calls, so each
 * method is an independent builder chain.
 */
package com.jalvazo.yuhui.http.api

import com.jalvazo.yuhui.bean.mine.MineInfoBean
import com.jalvazo.yuhui.bean.user.AuthModel
import com.jalvazo.yuhui.http.HttpManager
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable

class UserService {
    companion object {
        //用户登录
        const val LOGIN = "api/s/login"
        //注册
        const val REG = "api/s/register"
        //获取登陆标示
        const val GET_TOKEN = "api/common/user/get_token"
        //绑定手机号
        const val SOCIAL_TOKEN_JOIN = "api/common/user/social_token_join"
        //找回密码
        const val GET_PASSWD = "api/student/users/password/forget"
        //完善资料
        const val CON_WANSHANZL = "api/student/con_wanshanzl"
        //获取用户信息
        const val S_STUDENT = "/api/s/student"
        //刷新用户信息
        const val API_S_REFRESH = "api/s/refresh"

        /**
         * Path used by set_password.
         */
        const val SET_PASSWORD = "api/s/edit-password"

        /**
         * Posts type and token, parsing the reply as AuthModel; because type is converted with
         * toString on a nullable Int, a null type is sent as the text "null".
         */
        @JvmStatic
        fun get_token(type: Int?, token: String?): Observable<AuthModel> {
            return HttpManager.post(GET_TOKEN)
                    .params("type", type.toString())
                    .params("token", token)
                    .execute(object : TypeToken<AuthModel>() {}.type)
        }

        /**
         * Sends the same type and token as get_token together with phone, code and password, with
         * the same null-to-"null" handling of type.
         */
        @JvmStatic
        fun social_token_join(phone: String?, code: String?, password: String?, type: Int?, token: String?): Observable<AuthModel> {
            return HttpManager.post(SOCIAL_TOKEN_JOIN)
                    .params("password", password)
                    .params("phone", phone)
                    .params("code", code)
                    .params("type", type.toString())
                    .params("token", token)
                    .execute(object : TypeToken<AuthModel>() {}.type)
        }


        /**
         * 登录
         */
        fun login(login_type: Int, phone: String, code: String, password: String): Observable<AuthModel> {
            // The login type goes out as its decimal string, and the phone number is sent under
            // the key mobile, as in reg.
            return HttpManager.postV2(LOGIN)
                    .headers("DOMAIN", "V2")
                    .params("type", login_type.toString())
                    .params("mobile", phone)
                    .params("code", code)
                    .params("password", password)
                    .execute(object : TypeToken<AuthModel>() {}.type)
        }

        /**
         * 注册
         */
        fun reg(phone: String, code: String, password: String): Observable<Any> {
            // The reply is parsed as Any, so callers get no typed fields from it.
            return HttpManager.postV2(REG)
                    .headers("DOMAIN", "V2")
                    .params("mobile", phone)
                    .params("code", code)
                    .params("password", password)
                    .execute(object : TypeToken<Any>() {}.type)
        }

        /**
         * 绑定手机号
         */
        fun bindPhone(userid: String?, username: String?, useravatar: String?, phone: String?, code: String?, password: String?): Observable<AuthModel> {
            // Sends the profile fields with phone, code and password as a plain post without the
            // DOMAIN header, parsing the reply as AuthModel.
            return HttpManager.post(REG)
                    .params("useravatar", useravatar)
                    .params("username", username)
                    .params("userid", userid)
                    .params("phone", phone)
                    .params("code", code)
                    .params("password", password)
                    .execute(object : TypeToken<AuthModel>() {}.type)
        }

        fun get_passwd(phone: String, code: String, password: String): Observable<Any> {

            // The one password value is sent twice, as password and password_enter, so the
            // confirmation field always equals the new password.
            return HttpManager.post(GET_PASSWD)
                    .params("phone", phone)
                    .params("code", code)
                    .params("password", password)
                    .params("password_enter", password)
                    .execute(object : TypeToken<Any>() {}.type)
        }

        fun set_password(phone: String?, old_password: String?, new_password: String?, enter_password: String?):  Observable<Any>{
            return HttpManager.postV2(SET_PASSWORD)
                    .headers("DOMAIN", "V2")
                    .params("old_password", old_password)
                    .params("new_password", new_password)
                    .execute(object : TypeToken<Any>() {}.type)
        }

        fun s_student(): Observable<MineInfoBean> {
            // A GET with no parameters, parsed into MineInfoBean.
            return HttpManager.getV2(S_STUDENT)
                    .headers("DOMAIN", "V2")
                    .execute(object : TypeToken<MineInfoBean>() {}.type)
        }

        fun api_s_refresh(): Observable<AuthModel> {
            // This is the only call here that sets syncRequest(true); its reply uses AuthModel,
            // the same type as login.
            return HttpManager.getV2(API_S_REFRESH)
                    .syncRequest(true)
                    .headers("DOMAIN", "V2")
                    .execute(object : TypeToken<AuthModel>() {}.type)
        }

    }
}
