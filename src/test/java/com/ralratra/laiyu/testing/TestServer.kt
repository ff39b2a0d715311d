package com.ralratra.laiyu.testing

import android.os.Looper
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.UserUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import localserver.LocalServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/**
 * The local replacement server for tests: started once on a free loopback port, back to its seed
 * on every start(), and the app pointed at it through the system property wedding.server.
 */
object TestServer {
    private val server: LocalServer by lazy { LocalServer.start(0) }

    fun start(): LocalServer {
        server.reset()
        // FileProvider keeps the folders it first saw for the whole JVM; each test has its own.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
        System.setProperty("wedding.server", server.base())
        return server
    }

    /** A raw call as a second client would make it: the answer's JSON, or the error JSON with "status". */
    fun call(path: String, body: JsonObject? = null, token: String? = null): JsonObject {
        val c = URL(server.base() + path).openConnection() as HttpURLConnection
        token?.let { c.setRequestProperty("token", it) }
        if (body != null) {
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        val ok = c.responseCode == 200
        val text = (if (ok) c.inputStream else c.errorStream).bufferedReader().use { it.readText() }
        return JsonParser.parseString(text).asJsonObject.also { if (!ok) it.addProperty("status", c.responseCode) }
    }

    /** The SMS code the server sent to this phone, read through the server's own path. */
    fun smsCode(mobile: String): String = call("/test/sms?mobile=$mobile").get("code").asString

    /** Signs a seed user in by SMS code: its user detail, with secret.token and secret.sign. */
    fun signIn(mobile: String): JsonObject {
        call("/xitang/v1/auth/code?region=%2B86&mobile=$mobile")
        val body = JsonObject().apply {
            addProperty("region", "+86")
            addProperty("mobile", mobile)
            addProperty("code", smsCode(mobile))
        }
        return call("/xitang/v1/auth/code/login", body)
    }

    /** The app's environment, and the server back to its seed. */
    fun startApp() {
        AppEnv.init(RuntimeEnvironment.getApplication(), "com.ralratra.laiyu", "key", 1, "wedding")
        start()
    }

    /** Signs a seed user in with the session stored where the app reads it. */
    fun signInApp(mobile: String): JsonObject {
        val me = signIn(mobile)
        UserUtils.setToken(me["secret"].asJsonObject["token"].asString)
        UserUtils.setUid(me["uid"].asString)
        return me
    }

    /** The start most screen tests share: [startApp] with the image pipeline, and this seed user signed in. */
    fun signInAs(mobile: String): JsonObject {
        startApp()
        Fresco.initialize(RuntimeEnvironment.getApplication())
        return signInApp(mobile)
    }

    /** A service call's answer, once the callback it hands the service has run. */
    fun <T> await(call: ((Either<Failure.FailureCodeMsg, T>) -> Unit) -> Unit): Either<Failure.FailureCodeMsg, T> {
        var result: Either<Failure.FailureCodeMsg, T>? = null
        call { result = it }
        waitFor { result != null }
        return result!!
    }

    /** Runs the main looper until the condition holds (results of the engine and the IM stand-in arrive there). */
    fun waitFor(timeoutMs: Long = 5000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out (last toast: ${ShadowToast.getTextOfLatestToast()})" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
