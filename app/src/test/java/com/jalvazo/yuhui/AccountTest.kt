package com.jalvazo.yuhui

import com.jalvazo.yuhui.bean.user.UserInfoSp
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** S3: log in with phone and password. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() = AppRunner.backend()
    }

    @Test
    fun logInWithPassword() {
        AppRunner.logIn()
        assertTrue(UserInfoSp.instance.token!!.isNotEmpty())
    }
}
