/*
 * Checks the HTTP engine end to end against a JDK HttpServer on a free loopback port, which setUp
 * starts and hands to the app through the wedding.server property. Each test first sets the fields
 * that shape the server's next answer, then runs a request through post or download, which pump
 * the main looper until the engine's listener reports. It then asserts on the result and on what
 * the handler recorded. The cases cover a JSON round trip into a bean, no server, the request hook
 * names, and downloads with and without a known length.
 */
package com.zenredex.lib.net

import android.net.Uri
import android.os.Looper
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.bralefen.env.AppEnv
import com.bralefen.request.CommonHttpRequest
import com.bralefen.utils.JSONUtils
import com.bralefen.utils.UserUtils
import com.ralratra.laiyu.R
import com.sun.net.httpserver.HttpServer
import com.zenredex.lib.net.file.DownloadFile
import com.zenredex.lib.net.request.HttpRequest
import com.zenredex.lib.net.response.IResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class HttpRoundTripTest {

    /**
     * The shape parseResponse fills from the server's JSON; as a data class it compares by value
     * in the assertion.
     */
    data class BalanceBean(val balance: Long)

    /** A request as the app writes them: https + a production host, body and parser hooks. */
    class BalanceRequest(private val params: Map<String, Any>) : CommonHttpRequest() {
        /**
         * The https scheme and production host are not where the call lands: the test expects it
         * at the loopback server named in wedding.server, with this path kept, as the check on
         * seenPath shows.
         */
        override fun buildUri(): Uri.Builder = Uri.Builder().scheme("https").authority("gateway.service.example").path("/xitang/v1/wallet/balance")
        override fun buildBody(data: String?): String = JSONUtils.toJson(params)
        override fun parseResponse(response: String?): BalanceBean? = JSONUtils.fromJson(BalanceBean::class.java, response)
    }

    private lateinit var server: HttpServer
    /**
     * The next answer's shape, set by a test before it sends: the status code, whether the body
     * goes chunked, and the body text.
     */
    private var status = 200
    private var chunked = false
    private var answer = ""
    /**
     * What the handler saw on the last request: its path and query, its body, and its uid header,
     * null when absent.
     */
    private var seenPath = ""
    private var seenBody = ""
    private var seenUid: String? = null

    @Before
    fun setUp() {
        AppEnv.init(RuntimeEnvironment.getApplication(), "com.ralratra.laiyu", "key", 1, "wedding")
        // Port 0 lets the system pick a free port, read back when wedding.server is set; backlog 0
        // takes the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            seenPath = ex.requestURI.toString()
            seenBody = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            seenUid = ex.requestHeaders.getFirst("uid")
            val bytes = answer.toByteArray()
            // For the JDK HttpServer a length of 0 means chunked transfer with no Content-Length,
            // so chunked = true hides the body's size from the client.
            ex.sendResponseHeaders(status, if (chunked) 0 else bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        System.setProperty("wedding.server", "http://127.0.0.1:${server.address.port}")
    }

    @After
    fun tearDown() {
        // Cleared so a later test class does not send to this stopped server.
        System.clearProperty("wedding.server")
        server.stop(0)
    }

    /**
     * Unlike TestServer.waitFor it gives up quietly after 10 s; callers then fail on their own
     * check, as post does with result!!.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun post(request: HttpRequest): IResponse {
        var result: IResponse? = null
        val engine = HttpEngineFactory.create()
        engine.setRequest(request)
        engine.setRequestListener { _, response -> result = response }
        engine.postJson()
        waitFor { result != null }
        return result!!
    }

    @Test
    fun okResponseBecomesTheBean() {
        // The body map also holds a uid, but the uid header asserted below can only come from this
        // stored session value.
        UserUtils.setUid("42")
        answer = """{"balance":120}"""
        val response = post(BalanceRequest(mapOf("uid" to "42")))
        assertEquals(200, response.code)
        assertEquals(BalanceBean(120), response.data)
        assertEquals("/xitang/v1/wallet/balance", seenPath)
        assertEquals("""{"uid":"42"}""", seenBody)
        assertEquals("42", seenUid)
    }

    @Test
    fun noServerGivesTransportFailure() {
        // With the port closed the connection is refused, so there is no HTTP status; the codes
        // asserted below are the engine's and the app's own for a transport failure.
        server.stop(0)
        val response = post(BalanceRequest(emptyMap()))
        assertEquals(-99999, response.code)
        val failure = response.toFailureCodeMsg()
        assertEquals(-1, failure.code)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_disabled), failure.message)
    }

    @Test
    fun hookChainReachesWhicheverNameIsOverridden() {
        // Overrides only the alternative hook names; the entry points urlBuilder and encodeParams
        // must route to them.
        val request = object : CommonHttpRequest() {
            override fun createUriBuilder(): Uri.Builder = Uri.Builder().scheme("https").authority("h").path("/p")
            override fun getRequestBody(body: String?): String = "body:$body"
            override fun parseBody(body: String?): Any? = body?.length
        }
        assertEquals("https://h/p", request.urlBuilder.build().toString())
        assertEquals("body:{}", request.encodeParams("{}"))
        // Called directly, so this is the override itself: "{}" has length 2.
        assertEquals(2, request.parseBody("{}"))
    }

    @Test
    fun downloadIsSavedAndReported() {
        answer = "file-bytes"
        val target = File(RuntimeEnvironment.getApplication().cacheDir, "dl/a.bin")
        // The https CDN address is served by the loopback server too; only its path /a.bin reaches
        // the handler.
        val file = DownloadFile("https://cdn.example/a.bin", target.absolutePath)
        val (finished, _) = download(file)
        assertEquals(file, finished)
        assertEquals("/a.bin", seenPath)
        assertTrue(target.readText() == "file-bytes")
    }

    @Test
    fun downloadOfUnknownLengthReportsNoNegativeProgress() {
        // No Content-Length reaches the client, so the total is unknown; every reported progress
        // value must still lie in 0..100.
        chunked = true
        answer = "file-bytes"
        val file = DownloadFile("https://cdn.example/b.bin", File(RuntimeEnvironment.getApplication().cacheDir, "dl/b.bin").absolutePath)
        val (finished, progress) = download(file)
        assertTrue(finished != null)
        assertTrue(progress.toString(), progress.all { it in 0..100 })
    }

    /** Downloads the file through the engine; gives the file it reports as done and the progress values it reported. */
    private fun download(file: DownloadFile): Pair<DownloadFile?, List<Int>> {
        val progress = mutableListOf<Int>()
        var finished: DownloadFile? = null
        val engine = HttpEngineFactory.newEngine()
        engine.setRequest(object : CommonHttpRequest() {
            override fun getDownloadFiles(): List<DownloadFile> = listOf(file)
        })
        engine.setDownloadListener(object : DownloadListener {
            override fun onDownloadStart(file: DownloadFile?) {}
            override fun onDownloadProgress(file: DownloadFile?, value: Int, total: Long) { progress += value }
            override fun onDownloadSuccess(file: DownloadFile?) { finished = file }
            override fun onDownloadFailed(file: DownloadFile?) {}
        })
        engine.startDownloads()
        // A failed download leaves finished null; waitFor then returns after 10 s and the callers'
        // checks fail.
        waitFor { finished != null }
        return Pair(finished, progress)
    }
}
