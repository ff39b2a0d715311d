package com.alvevo.wedding.login

import com.alvevo.wedding.dispatch.model.LoginSuccessEvent
import com.alvevo.wedding.dispatch.model.PermissionGetEvent
import com.alvevo.wedding.login.model.LoginService
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.UserChangeEvent
import com.bralefen.manager.EventBusManager
import com.bralefen.utils.UserUtils
import com.google.gson.JsonObject
import com.ralratra.laiyu.testing.TestServer
import com.tencent.imsdk.v2.V2TIMManager
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Login and registration from the login screen, as the start opens it with no stored user, against
 * the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val events = ArrayList<Any>()
    private val subscriber = object {
        @Subscribe fun on(e: LoginSuccessEvent) { events.add(e) }
        @Subscribe fun on(e: PermissionGetEvent) { events.add(e) }
        @Subscribe fun on(e: UserChangeEvent) { events.add(e) }
    }

    @Before
    fun setUp() {
        UserManager.clear()
        TestServer.start()
        EventBusManager.getInstance().eventBus.register(subscriber)
    }

    @After
    fun tearDown() {
        EventBusManager.getInstance().eventBus.unregister(subscriber)
        V2TIMManager.getInstance().logout(null)
    }

    @Test
    fun aStoredUserIsLoggedInAgainAndLogoutEndsTheSession() {
        val me = TestServer.signIn("13800000001")
        val token = me["secret"].asJsonObject["token"].asString
        UserUtils.setToken(token)
        UserUtils.setTimSign(me["secret"].asJsonObject["sign"].asString)
        LoginService().fastLogin()
        TestServer.waitFor { V2TIMManager.getInstance().loginUser == me["uid"].asString }
        TestServer.waitFor { events.any { it is LoginSuccessEvent } && events.any { it is PermissionGetEvent } }
        assertEquals(me["uid"].asString, UserManager.getCurrentUser()!!.uid)
        assertFalse(events.any { it is UserChangeEvent })
        LoginService().fastLogin()
        TestServer.waitFor { events.any { it is UserChangeEvent } }

        LoginService().logout()
        TestServer.waitFor { V2TIMManager.getInstance().loginStatus != V2TIMManager.V2TIM_STATUS_LOGINED }
        assertNull(UserManager.getCurrentUser())
        TestServer.waitFor { TestServer.call("/xitang/v1/auth/fast_login", JsonObject(), token).has("status") }
    }
}
