/*
 * Checks that liking a dynamic through PraiseService is refused with error code 16 before sign-in
 * and 1201 on an unknown feed id, and that the server's like count for d1 stays at 1 afterwards.
 */
package com.alvevo.wedding.dynamic

import com.alvevo.wedding.home.model.PraiseService
import com.bralefen.kotlin.Either
import com.ralratra.laiyu.testing.TestServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PraiseTest {

    @Before
    fun setUp() {
        TestServer.startApp()
    }

    /**
     * Reads the like count from the image object in the server's feed detail, so the last
     * assertion checks server state and not the client's result.
     */
    private fun likesOnServer(feedId: String): Int =
        TestServer.call("/xitang/v1/feed/dynamic/detail?feed_id=$feedId")["feed"].asJsonObject["image"].asJsonObject["likes"].asInt

    @Test
    fun likesAreRefusedWithoutASessionAndOnADeletedDynamic() {
        val stranger = TestServer.await { PraiseService().praise("d1", it) }
        assertEquals(16, ((stranger as Either.Left).a).code)

        TestServer.signInApp("13800000003")
        val gone = TestServer.await { PraiseService().praise("no-such", it) }
        assertEquals(1201, ((gone as Either.Left).a).code)
        assertEquals(1, likesOnServer("d1"))
    }
}
