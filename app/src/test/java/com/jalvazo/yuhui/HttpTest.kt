package com.jalvazo.yuhui

import com.fdy.common.http.exception.ApiException
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.http.api.NewsService
import com.jalvazo.yuhui.http.api.UserService
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ConnectException

/** The app's service calls against the backend stand-in: envelope, errors, the 401 path and paging. */
@RunWith(RobolectricTestRunner::class)
class HttpTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = AppRunner.backend()
    }

    private fun <T> await(call: Observable<T>): Result<T> {
        val observer = call.test()
        AppRunner.idleUntil { observer.valueCount() > 0 || observer.errorCount() > 0 }
        return if (observer.errorCount() > 0) Result.failure(ApiException.handleException(observer.errors()[0]))
        else Result.success(observer.values()[0])
    }

    @Test
    fun envelopeIsUnwrappedToItsData() {
        val auth = await(UserService.login(1, "13800000001", "", "abc123456")).getOrThrow()
        assertTrue(auth.access_token.isNotEmpty())
    }

    @Test
    fun failedEnvelopeCarriesTheServerMessage() {
        val e = await(UserService.login(1, "13800000001", "", "wrong1234")).exceptionOrNull() as ApiException
        assertNotEquals(200, e.code)
        assertTrue(e.message, e.message!!.contains("密码"))
        assertEquals(1002, ApiException.handleException(ConnectException()).code)
    }

    @Test
    fun callNeedingLogInWithoutTokenIs401() {
        UserInfoSp.instance.token = ""
        val e = await(UserService.s_student()).exceptionOrNull() as ApiException
        assertEquals(401, e.code)
        assertEquals("HTTP 401 Unauthorized", e.message)
    }

    @Test
    fun listsPage() {
        val first = await(NewsService.apiSArticale(1)).getOrThrow()
        val second = await(NewsService.apiSArticale(2)).getOrThrow()
        assertEquals(10, first.list!!.size)
        assertEquals(first.count - 10, second.list!!.size)
        assertTrue(second.list!!.none { b -> first.list!!.any { it.id == b.id } })
    }
}
