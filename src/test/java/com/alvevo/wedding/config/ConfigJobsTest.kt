/*
 * Checks the config services against the test server, with the test instance registered on the
 * event bus so onRetry collects retry events. A global config fetch that cannot connect posts a
 * ConfigRetryEvent carrying the retry count. The permission flag follows whichever user is signed
 * in. The page config lists its entries, and it still answers with a Right result once the server
 * is unreachable.
 */
package com.alvevo.wedding.config

import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.UserDetailBean
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.manager.EventBusManager
import com.bralefen.utils.JSONUtils
import com.ralratra.laiyu.testing.TestServer
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * C-30: the rules behind the config the app reads at start (StartTest drives the fetch itself).
 */
@RunWith(RobolectricTestRunner::class)
class ConfigJobsTest {

    private val events = ArrayList<Any>()

    /**
     * Records each retry event delivered while this instance is registered.
     */
    @Subscribe
    fun onRetry(event: ConfigRetryEvent) {
        events.add(event)
    }

    @Before
    fun setUp() {
        // AppEnv is initialised before the server starts or any service runs.
        AppEnv.init(RuntimeEnvironment.getApplication(), "com.ralratra.laiyu", "1.0.0", 1, "wedding")
        TestServer.start()
        // Registering here and unregistering in tearDown keeps one test's instance from receiving
        // the next test's events.
        EventBusManager.getInstance().eventBus.register(this)
    }

    @After
    fun tearDown() {
        EventBusManager.getInstance().eventBus.unregister(this)
    }

    private fun signIn(mobile: String) {
        val me = TestServer.signIn(mobile)
        // Stores the server's sign-in reply through UserManager both parsed and raw, as StartTest
        // does.
        UserManager.saveUserDetail(JSONUtils.fromJson(UserDetailBean::class.java, me.toString()), me.toString())
    }

    @Test
    fun aConfigThatFailsAsksForARetry() {
        // Pointing the server property at port 1 on localhost makes the fetch fail to connect.
        System.setProperty("wedding.server", "http://127.0.0.1:1")
        GlobalConfigService().getConfig()
        TestServer.waitFor { events.any { it is ConfigRetryEvent } }
        val retry = events.filterIsInstance<ConfigRetryEvent>().first()
        assertTrue(retry.isValid)
        // The event's value must equal the service's current retry count.
        assertEquals(GlobalConfigService.retryCount, retry.value)
    }

    @Test
    fun permissionsFollowTheUsersGender() {
        // Signing in as the second, then the first seeded user makes the flag change both ways, so
        // a value left from the first half cannot pass the second wait.
        signIn("13800000002")
        UserPermissionService().requestPermission()
        TestServer.waitFor { UserManager.isLoverFemaleQuickHitch() }

        signIn("13800000001")
        UserPermissionService().requestPermission()
        TestServer.waitFor { !UserManager.isLoverFemaleQuickHitch() }
    }

    @Test
    fun pageConfigListsItsEntriesAndFallsBackToTheCachedCopy() {
        signIn("13800000001")
        var fresh: PageInfoBean? = null
        // Only the Right branch sets fresh; a Left leaves it null, and the wait does not end.
        PageConfigService().getPageInfo("personal_center") { it.either({}, { page -> fresh = page }) }
        TestServer.waitFor { fresh != null }
        // The entries are compared by en_name and in order.
        assertEquals(listOf("share_invite", "invite_manager", "task_center"), fresh!!.url_list!!.map { it.en_name })

        // With the server now unreachable, a Right answer has to come from the copy kept by the
        // earlier fetch.
        System.setProperty("wedding.server", "http://127.0.0.1:1")
        var cached: Either<*, PageInfoBean>? = null
        PageConfigService().getPageInfo("personal_center") { cached = it }
        TestServer.waitFor { cached != null }
        assertTrue(cached is Either.Right)
    }
}
