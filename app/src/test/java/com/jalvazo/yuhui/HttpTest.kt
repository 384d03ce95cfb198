/*
 * Calls a UserService endpoint with no token and checks that the 401 reply reaches the subscriber
 * as an ApiException carrying the status code and the message.
 */
package com.jalvazo.yuhui

import com.fdy.common.http.exception.ApiException
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.http.api.UserService
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's service calls against the backend stand-in: the 401 path. */
@RunWith(RobolectricTestRunner::class)
class HttpTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = AppRunner.backend()
    }

    @Test
    fun callNeedingLogInWithoutTokenIs401() {
        // An empty token makes a call that needs log-in fail.
        UserInfoSp.instance.token = ""
        // test() subscribes a TestObserver, which records every error for the checks that follow.
        val observer = UserService.s_student().test()
        AppRunner.idleUntil { observer.errorCount() > 0 }
        val e = observer.errors()[0] as ApiException
        assertEquals(401, e.code)
        // This is the message format that Retrofit's HttpException builds from the status code and
        // reason.
        assertEquals("HTTP 401 Unauthorized", e.message)
    }
}
