package com.jalvazo.yuhui.http

import com.fdy.common.http.model.ApiResult

/**
 * Envelope of the V2 API (DOMAIN: V2): {"code":200,"message":"…","data":…}. Code 200 is success;
 * any other code carries the error text in message.
 */
class ApiDataV2<T> : ApiResult<T>() {
    var message: String? = null

    override fun getMsg(): String? = message

    override fun isOk(): Boolean = code == 200
}
