/*
 * Starts the local test server and then launches the app's launcher activity. It follows each
 * activity that the current one starts, for up to five steps. It waits and drains the looper after
 * each launch so that network answers and posted work can move the app on. The last activity
 * reached is printed as its class name and visible texts, and drawn to a PNG. A dialog still
 * showing is drawn centred on top of a dimmed screen.
 */
package com.ralratra.laiyu

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.ralratra.laiyu.testing.TestServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The README's start command: starts the local server, then the app as Android does (the manifest's
 * application class, then its launcher activity), follows the screens it opens, and prints and saves
 * the one it settles on. Not part of the test suite (the name matches no test pattern).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        TestServer.start()
        val context = RuntimeEnvironment.getApplication()
        println("application: ${context.javaClass.name}, server: ${System.getProperty("wedding.server")}")
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var activity: Activity? = null
        // Each round builds the activity the previous one asked for. Once no further activity is
        // started, intent is null and the remaining rounds return at once.
        repeat(5) {
            val next = intent ?: return@repeat
            val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(cls, next).setup().get()
            TestServer.waitFor(10000) { true }
            // Sleeps in real time for background threads, then runs what they posted to the main
            // looper.
            Thread.sleep(500)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // Takes the intent this activity started, if any, to build in the next round.
            intent = shadowOf(activity).nextStartedActivity
        }
        val shown = activity!!
        println("activity: ${shown.javaClass.name}")
        println("texts: " + texts(shown.window.decorView))
        val root = shown.window.decorView
        // createBitmap rejects a width or height of zero, so an unlaid-out root still gets a 1×1
        // bitmap.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { dialog ->
            println("dialog: " + texts(dialog))
            // Dims the activity picture so the dialog stands out on top of it.
            canvas.drawColor(0x66000000)
            // Centres the dialog. For example, a 1080-wide root and an 800-wide dialog give an x
            // offset of 140.
            canvas.translate((root.width - dialog.width) / 2f, (root.height - dialog.height) / 2f)
            dialog.draw(canvas)
        }
        // The path is relative to the process's working directory, and mkdirs creates the folders
        // on the first run.
        val out = File("target/screenshots/start.png").apply { parentFile.mkdirs() }
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: ${out.absolutePath}")
    }

    /**
     * Collects texts depth-first in child order. A view that is not VISIBLE hides its whole
     * subtree, and blank texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
