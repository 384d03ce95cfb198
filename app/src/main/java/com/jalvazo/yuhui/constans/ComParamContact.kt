package com.jalvazo.yuhui.constans

/**
 * Server addresses. The Java system property "yuhui.backend.url" (e.g. http://127.0.0.1:8765)
 * points both API hosts and the two H5 pages at another server; the V1 and V2 hosts are then told
 * apart by the DOMAIN header.
 */
class ComParamContact {
    class AppUrl {
        companion object {
            private val BACKEND: String? = System.getProperty("yuhui.backend.url")?.trimEnd('/')

            //默认接口地址
            @JvmField
            val BASE_URL: String = if (BACKEND != null) "$BACKEND/" else "https://api.school.example/"

            //V2接口地址（无结尾斜杠）
            @JvmField
            val BASE_URL_V2: String = BACKEND ?: "https://api2.school.example"

            //等级测试H5
            @JvmField
            val BASE_URL_V2_TEST: String = "$BASE_URL_V2/wap/level_test_h5/continue_index.html"

            //滑块验证码H5
            @JvmField
            val BASE_URL_V2_CODE: String = "$BASE_URL_V2/wap/h5/slide_code.html"
        }
    }
}
