package com.alvevo.wedding.dynamic

import com.alvevo.wedding.home.model.PraiseService
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.UserUtils
import com.ralratra.laiyu.testing.TestServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PraiseTest {

    @Before
    fun setUp() {
        AppEnv.init(RuntimeEnvironment.getApplication(), "com.ralratra.laiyu", "key", 1, "wedding")
        TestServer.start()
    }

    private fun signIn(mobile: String) {
        val me = TestServer.signIn(mobile)
        UserUtils.setUid(me["uid"].asString)
        UserUtils.setToken(me["secret"].asJsonObject["token"].asString)
    }

    private fun likesOnServer(feedId: String): Int =
        TestServer.call("/xitang/v1/feed/dynamic/detail?feed_id=$feedId")["feed"].asJsonObject["image"].asJsonObject["likes"].asInt

    private fun run(call: ((Either<Failure.FailureCodeMsg, Long>) -> Unit) -> Unit): Either<Failure.FailureCodeMsg, Long> {
        var result: Either<Failure.FailureCodeMsg, Long>? = null
        call { result = it }
        TestServer.waitFor { result != null }
        return result!!
    }

    @Test
    fun aLikeAndItsCancelChangeTheCountOnTheServer() {
        signIn("13800000003")
        assertEquals(1, likesOnServer("d1"))

        assertEquals(Either.Right(2L), run { PraiseService().praise("d1", it) })
        assertEquals(2, likesOnServer("d1"))
        // A second like by the same user counts once.
        assertEquals(Either.Right(2L), run { PraiseService().praise("d1", it) })

        assertEquals(Either.Right(1L), run { PraiseService().cancelPraise("d1", it) })
        assertEquals(1, likesOnServer("d1"))
    }

    @Test
    fun likesAreRefusedWithoutASessionAndOnADeletedDynamic() {
        val stranger = run { PraiseService().praise("d1", it) }
        assertEquals(16, ((stranger as Either.Left).a).code)

        signIn("13800000003")
        val gone = run { PraiseService().praise("no-such", it) }
        assertEquals(1201, ((gone as Either.Left).a).code)
        assertEquals(1, likesOnServer("d1"))
    }
}
