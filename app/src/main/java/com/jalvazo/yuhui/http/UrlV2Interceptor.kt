/*
 * Interceptor that picks the server for each request from its DOMAIN header and swaps only the
 * scheme, host and port, so the path and query stay as written. If the chosen base URL cannot be
 * parsed, the request goes out unchanged. The DOMAIN header itself stays on the outgoing request.
 */
package com.jalvazo.yuhui.http

import com.jalvazo.yuhui.constans.ComParamContact
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class UrlV2Interceptor:Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url()
        val builder = request.newBuilder()
        //修改url中的地址
        val headerValues = request.headers("DOMAIN")
        var baseIP: HttpUrl? = null
        if (headerValues.size > 0) {
            // Only the first DOMAIN value is compared, case-sensitively; V2 selects BASE_URL_V2,
            // and any other value or no header selects BASE_URL.
            baseIP = if ("V2" == headerValues[0]) {
                HttpUrl.parse(ComParamContact.AppUrl.BASE_URL_V2)
            } else {
                HttpUrl.parse(ComParamContact.AppUrl.BASE_URL)
            }
        } else {
            baseIP = HttpUrl.parse(ComParamContact.AppUrl.BASE_URL)
        }
        if(baseIP!=null) {
            val newHttpUrl = url.newBuilder()
                    .scheme(baseIP.scheme())
                    .host(baseIP.host())
                    .port(baseIP.port())
                    .build()
            val newRequest = builder.url(newHttpUrl).build()
            return chain.proceed(newRequest)
        }else{
            return  chain.proceed(request)
        }
    }
}
