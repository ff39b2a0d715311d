/*
 * Runs the app's own request classes through its HTTP engine against the local test server, which
 * setUp resets to its seed before every test. send gives each request a fresh engine, posts JSON
 * or issues a GET, and pumps the main looper until the listener has stored the response;
 * relationOf reads one user's relation counts that way. The tests check that a signed-in follow
 * raises 100002's fans from 2 to 3, and which codes refused follows carry.
 */
package com.ralratra.laiyu.server

import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.contact.request.StarRequest
import com.alvevo.wedding.home.request.GetRelationInfoRequest
import com.alvevo.wedding.home.request.RelationInfoBean
import com.ralratra.laiyu.testing.TestServer
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ReplacementServerTest {

    @Before
    fun setUp() {
        TestServer.startApp()
    }

    private fun send(request: IRequest, post: Boolean): IResponse {
        var result: IResponse? = null
        val engine = HttpEngineFactory.create()
        engine.setRequest(request)
        engine.setRequestListener { _, response -> result = response }
        if (post) engine.postJson() else engine.get()
        // TestServer.waitFor throws after 5 s, so result!! below runs only once the listener has
        // set it.
        TestServer.waitFor { result != null }
        return result!!
    }

    private fun relationOf(uid: String) = send(GetRelationInfoRequest(mapOf("identity" to uid)), false).data

    @Test
    fun relationCountsComeFromTheServerAndAFollowChangesThem() {
        assertEquals(RelationInfoBean(friends = 1, follow = 1, fans = 2), relationOf("100002"))

        TestServer.signInApp("13800000003")
        assertEquals(200, send(StarRequest(mapOf("target" to "100002")), true).code)

        assertEquals(RelationInfoBean(friends = 1, follow = 1, fans = 3), relationOf("100002"))
    }

    @Test
    fun followRefusalsArriveWithTheServersCode() {
        val stranger = send(StarRequest(mapOf("target" to "100002")), true)
        assertEquals(401, stranger.code)
        assertEquals(16, stranger.toFailureCodeMsg().code)

        TestServer.signInApp("13800000002")
        assertEquals(1101, send(StarRequest(mapOf("target" to "100002")), true).toFailureCodeMsg().code)
    }
}
