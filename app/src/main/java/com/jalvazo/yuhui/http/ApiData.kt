package com.jalvazo.yuhui.http

import com.fdy.common.http.model.ApiResult

/**
 * Envelope of the V1 API: {"code":1,"message":"…","data":…}. Code 1 is success; any other code
 * carries the error text in message.
 */
class ApiData<T> : ApiResult<T>() {
    var message: String? = null

    override fun getMsg(): String? = message

    override fun isOk(): Boolean = code == 1
}
