/*
 * OkHttp interceptor built on BaseExpiredInterceptor that reacts to HTTP 401 responses by
 * refreshing the access token and replaying the request with a new Bearer header.
 * isResponseExpired marks a 401 by storing an ApiData with code 4001 in the shared apiData field,
 * and responseExpired reads that field to choose what to do. A ReentrantLock lets one thread call
 * refreshToken while other threads poll until the lock is released and then reuse the stored
 * token. processError rebuilds the request, turning GET query parameters into a form body and back
 * into a query.
 */
package com.jalvazo.yuhui.http

import android.os.SystemClock
import android.text.TextUtils
import com.jalvazo.yuhui.bean.user.AuthModel
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.ext.loginOutMsgNotTomain
import com.jalvazo.yuhui.http.api.UserService
import com.fdy.common.http.exception.ApiException
import com.fdy.common.http.interceptor.BaseExpiredInterceptor
import com.fdy.common.http.utils.HttpLog
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.util.ArrayList
import java.util.TreeMap
import java.util.concurrent.locks.ReentrantLock

public open class TokenInterceptor : BaseExpiredInterceptor() {
    /**
     * Set by isResponseExpired and read by responseExpired; while it is still null,
     * responseExpired returns null.
     */
    private var apiData: ApiData<Any>? = null
    /**
     * Guards refreshToken so that only one thread refreshes at a time.
     */
    private val mReentrantLock = ReentrantLock()

    /**
     * Returns the replayed response, or null to keep the original one. Code 401 logs out without
     * opening MainActivity; 4001 refreshes or waits for another thread's refresh, then replays
     * only if a token is stored.
     */
    override fun responseExpired(chain: Interceptor.Chain?, bodyString: String?): Response? {
        var locked = false
        try {
            when (apiData?.code) {
                401 -> {
                    //无权限登录
                    loginOutMsgNotTomain()
                    Timber.e("返回原请求")
                    return null
                }
                4001-> {
                    // The refresh call's own 401 comes back here on the thread that holds the lock:
                    // it is left to refreshToken, which logs out.
                    if (mReentrantLock.isHeldByCurrentThread) return null
                    // A failed tryLock means another thread is refreshing, so this thread polls
                    // every 10 ms until the lock is free instead of refreshing a second time.
                    if(!mReentrantLock.tryLock()){
                        Timber.e("锁住了")
                        while (mReentrantLock.isLocked){
                            SystemClock.sleep(10)
                        }
                    }else{
                        Timber.e("开始同步获取token")
                        // Records ownership so that the finally block unlocks only when this
                        // thread took the lock; waiting threads never unlock.
                        locked = true
                        refreshToken()
                        Timber.e("同步获取token完成")
                    }
                    // Read after the refresh or the wait. An empty token means no new token was
                    // stored, so the original response is kept.
                    val token = UserInfoSp.instance!!.token
                    if (token.isNullOrEmpty()) {
                        Timber.e("返回原请求")
                        return null
                    }

                    Timber.e("重新构建请求")
                    return processError(chain, chain?.request())
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }finally {
            if (locked) {
                mReentrantLock.unlock()
            }
        }
        Timber.e("返回原请求")


        return null
    }

    /**
     * Only the HTTP status is checked, not the body; each 401 replaces apiData with a new 4001
     * entry.
     */
    override fun isResponseExpired(response: Response?, bodyString: String?): Boolean {
        if (response != null && response.code() == 401) {
            apiData = ApiData<Any>()
            apiData!!.code = 4001
            apiData!!.message = "登录过期，重新登录"
            return true
        }
        return false
    }

    /**
     * Skips the call when no token is stored. On success the new access token is written to
     * UserInfoSp; an ApiException with code 401 from the refresh call logs the user out.
     */
    fun refreshToken() {
        val token = UserInfoSp.instance!!.token
        if(!token.isNullOrEmpty()){
            UserService.api_s_refresh()
                    .subscribe(object :CommonSubscriber<AuthModel>(){
                        override fun onError(e: ApiException?) {
                            super.onError(e)
                            if(e!=null&& e.code == 401)
                                loginOutMsgNotTomain()
                        }

                        override fun onSuccuss(t: AuthModel?) {
                            UserInfoSp.instance!!.token = t?.access_token
                            SystemClock.sleep(1000)
                        }

                    })
        }
    }
    /**
     * A body that is not a FormBody makes the cast throw, and responseExpired catches it and
     * returns null. A non-GET with no body is re-sent with the new header.
     */
    private fun processError(chain: Interceptor.Chain?, request: Request?): Response? {
        val method = request?.method()

        // The GET path below rebuilds a body from the query string, so both methods share the copy
        // loop.
        var body = request?.body() as FormBody?
        if (body == null) {
            if (!method.equals("GET", ignoreCase = true)) {
                return chain?.proceed(request?.newBuilder()?.header("Authorization", "Bearer ${UserInfoSp.instance!!.token}")?.build())
            } else {
                // For a GET with no query, getRequestParams returns null, the copy loop adds
                // nothing, and the rebuilt URL gets an empty query string.
                val params = request?.url()?.query()
                body = getRequestParams(params)
            }
        }

        var newUrl: String? = null
        var newRequest: Request? = null


        // Names and values are copied in encoded form, so characters that are already escaped are
        // not escaped a second time.
        val builder = FormBody.Builder()
        for (i in 0 until (body?.size() ?: 0)) {
            builder.addEncoded(body?.encodedName(i),body?.encodedValue(i))
        }
        // A GET carries no body, so the parameters go back into the URL as an encoded query; for
        // example, a=1 and b=2 become a=1&b=2.
        if (method.equals("GET", ignoreCase = true)) {
            newUrl = packageParams(builder.build())
            HttpLog.i("uuok.GET.Error.newUrl:$newUrl")
            val url = request?.url()?.newBuilder()?.encodedQuery(newUrl)?.build()
            newRequest = request?.newBuilder()?.header("Authorization", "Bearer ${UserInfoSp.instance!!.token}")?.url(url)?.get()?.build()
        } else {
            newRequest = request?.newBuilder()?.header("Authorization", "Bearer ${UserInfoSp.instance!!.token}")?.method(method, builder.build())?.build()
        }
        return chain?.proceed(newRequest)

    }

    /**
     * Splits a raw query such as a=1&b=&c=3. Parts that split into fewer than two pieces are
     * dropped, so b= is skipped and the result holds a=1 and c=3.
     */
    private fun getRequestParams(params: String?): FormBody? {
        if (params == null) {
            return null
        }
        val paramsArray = params.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val map = TreeMap<String, String>()
        val builder = FormBody.Builder()
        paramsArray
                .map {
                    it.split("=".toRegex())
                            .dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                }
                .filter { it.size >= 2 }
                .forEach {
                    map.put(it[0], it[1])
                    builder.add(it[0], it[1])
                }

        return builder.build()
    }

    /**
     * 将老的body转成查询字符串
     * @param oldBody 老的body
     * @return 查询字符串
     */

    private fun packageParams(oldBody: FormBody): String {
        // Entries with an empty key are skipped; the rest go into a flat name, value, name, value
        // list.
        val namesAndValues = ArrayList<String?>()
        val paramsSize = oldBody.size()
        for (i in 0 until paramsSize) {
            val key = oldBody.encodedName(i)
            val value = oldBody.encodedValue(i)
            if (TextUtils.isEmpty(key)) continue
            namesAndValues.add(key)
            namesAndValues.add(value)
        }
        val newParams = StringBuilder()
        namesAndValuesToQueryString(newParams, namesAndValues)
        return newParams.toString()
    }

    /** Constructs a query string from an even number of `namesAndValues`.  */
    private fun namesAndValuesToQueryString(out: StringBuilder, namesAndValues: List<String?>) {
        var i = 0
        val size = namesAndValues.size
        while (i < size) {
            val name = namesAndValues[i]
            val value = namesAndValues[i + 1]
            // Separators go only between pairs, and a null value writes the name alone; for
            // example, [a, 1, b, null] gives a=1&b.
            if (i > 0) out.append('&')
            out.append(name)
            if (value != null) {
                out.append('=').append(value)
            }
            i += 2
        }
    }
}
