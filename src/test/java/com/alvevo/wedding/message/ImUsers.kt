package com.alvevo.wedding.message

import com.alvevo.wedding.message.tencentim.TIMKit
import com.alvevo.wedding.user.UserManager
import com.bralefen.env.AppEnv
import com.bralefen.utils.UserUtils
import com.google.gson.JsonObject
import com.ralratra.laiyu.testing.TestServer
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import org.robolectric.RuntimeEnvironment

/**
 * The two sides of a chat in a test: the app's user, signed in on the server and logged in to IM
 * as the app does it, and the other user, who talks to the server as a second client would.
 */
object ImUsers {

    class Me(val uid: String)

    class Peer(val uid: String, val sig: String, val token: String) {
        private fun session() = JsonObject().apply {
            addProperty("uid", uid)
            addProperty("sig", sig)
        }

        fun login(): Peer {
            TestServer.call("/im/login", session())
            return this
        }

        fun sendText(to: Me, text: String) {
            TestServer.call("/im/send", session().apply {
                addProperty("to", to.uid)
                addProperty("elemType", 1)
                add("elem", JsonObject().apply { addProperty("text", text) })
            })
        }

        /** The session the server's /im paths take, with the token for its other paths. */
        fun json() = session().apply { addProperty("token", token) }

        private val got = ArrayList<JsonObject>()

        /** The messages from [from] that reached this user's session online (call signals too), newest first. */
        fun received(from: Me): List<JsonObject> {
            TestServer.call("/im/poll", session())["events"].asJsonArray.map { it.asJsonObject }
                .filter { it["kind"].asString == "message" }.forEach { got.add(0, it["message"].asJsonObject) }
            return got.filter { it["sender"].asString == from.uid }
        }

        /** The messages of this user's chat with [with], newest first, as the server keeps them. */
        fun history(with: Me) = TestServer.call("/im/history", session().apply { addProperty("peer", with.uid) })
            .getAsJsonArray("messages")
    }

    fun loginMe(mobile: String): Me {
        AppEnv.init(RuntimeEnvironment.getApplication(), "com.ralratra.laiyu", "key", 1, "wedding")
        V2TIMManager.getInstance().logout(null) // a session an earlier test left would pass for ours
        TestServer.start()
        val me = TestServer.signInApp(mobile)
        val uid = me["uid"].asString
        UserUtils.setTimSign(me["secret"].asJsonObject["sign"].asString)
        // What the Application does at start, until BaseApplication lands.
        com.bralefen.imageloader.FrescoImageLoader.init(RuntimeEnvironment.getApplication())
        TIMKit.init(RuntimeEnvironment.getApplication(), 0)
        UserManager.loginIM(uid)
        TestServer.waitFor { V2TIMManager.getInstance().loginUser == uid }
        return Me(uid)
    }

    /** Logs [user] (a signed-in user's detail) in to IM straight through the SDK. */
    fun imLogin(user: JsonObject) {
        var loggedIn = false
        V2TIMManager.getInstance().login(user["uid"].asString, user["secret"].asJsonObject["sign"].asString,
            object : com.tencent.imsdk.v2.V2TIMCallback {
                override fun onSuccess() {
                    loggedIn = true
                }

                override fun onError(code: Int, desc: String?) {
                    throw AssertionError("$code $desc")
                }
            })
        TestServer.waitFor { loggedIn }
    }

    fun peer(mobile: String): Peer {
        val json = TestServer.signIn(mobile)
        val secret = json["secret"].asJsonObject
        return Peer(json["uid"].asString, secret["sign"].asString, secret["token"].asString).login()
    }

    /**
     * A custom IM message the server sends as one of its accounts (360, 362, 364) or as a user. It returns
     * once the message has reached this device, so a screen opened afterwards finds it in the history
     * and doesn't get it a second time as a new message.
     */
    fun serverSends(from: String, to: Me, type: Int, data: JsonObject) {
        arrivals.clear()
        V2TIMManager.getMessageManager().addAdvancedMsgListener(arrivalListener)
        TestServer.call("/test/im/custom", JsonObject().apply {
            addProperty("from", from)
            addProperty("to", to.uid)
            addProperty("type", type)
            add("data", data)
        })
        TestServer.waitFor { from in arrivals }
    }

    private val arrivals = java.util.concurrent.CopyOnWriteArrayList<String>()
    private val arrivalListener = object : com.tencent.imsdk.v2.V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: com.tencent.imsdk.v2.V2TIMMessage?) { msg?.sender?.let { arrivals.add(it) } }
    }

    private val screens = ArrayList<org.robolectric.android.controller.ActivityController<*>>()

    /** Starts a screen; it is closed again at logout, so it listens to nothing in later tests. */
    fun <T : android.app.Activity> open(cls: Class<T>, intent: android.content.Intent? = null): T {
        val controller = org.robolectric.Robolectric.buildActivity(cls, intent).setup()
        screens.add(controller)
        imAnswered()
        return controller.get()
    }

    /**
     * A screen's first load from IM (a conversation list, a chat's history) must come back before a test
     * sends, or the load answers after the message and leaves it out. The IM stand-in answers in order,
     * so once a later call of ours is answered, the screen's are too.
     */
    private fun imAnswered() {
        var answered = false
        V2TIMManager.getConversationManager().getConversationList(0, 1, object : V2TIMValueCallback<V2TIMConversationResult> {
            override fun onSuccess(result: V2TIMConversationResult?) { answered = true }
            override fun onError(code: Int, desc: String?) { answered = true }
        })
        TestServer.waitFor { answered }
    }

    /** A screen hosting [fragment], as the Message tab hosts the conversation list. */
    fun <F : androidx.fragment.app.Fragment> host(fragment: F): F {
        open(androidx.fragment.app.FragmentActivity::class.java).supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment).commitNow()
        imAnswered()
        return fragment
    }

    /** The IM side of the app's logout (LoginService.logout), after closing the test's screens. */
    fun logout() {
        screens.forEach { it.pause().stop().destroy() }
        screens.clear()
        com.alvevo.wedding.message.tencentim.conversation2.WDConversationManager.instance.clearAll()
        com.alvevo.wedding.message.tencentim.conversation2.WDConversationUnreadManager.instance.clear()
        V2TIMManager.getInstance().logout(null)
    }
}

/** Taps the view showing [text] in the latest dialog (or its nearest clickable parent), as a user can. */
fun tapInLatestDialog(text: String) {
    val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() ?: throw AssertionError("no dialog")
    val root = dialog.window!!.decorView
    tapText(root, text) { com.ralratra.laiyu.testing.tap(it) }
}

fun tapText(root: android.view.View, text: String, tap: (android.view.View) -> Unit = { it.performClick() }) {
    fun find(v: android.view.View): android.view.View? {
        if (v is android.widget.TextView && v.text?.toString() == text) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
        return null
    }
    var v: android.view.View? = find(root) ?: throw AssertionError("no view shows $text")
    while (v != null && !v.hasOnClickListeners()) v = v.parent as? android.view.View
    tap(v!!)
}
