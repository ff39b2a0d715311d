/*
 * Drives the photo picker against a fake media store and checks what it hands back to its caller.
 * The nested provider is registered under the media store authority, so the activity's queries
 * reach it. Each query writes small real files into the cache directory and answers with rows
 * shaped to the projection it was given. The test lets the background load settle, taps two grid
 * cells in a chosen order, presses done, and then reads the result intent. It expects pick order,
 * not grid order, to decide both the list order and each item's selected index.
 */
package com.bralefen.album

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView
import com.bralefen.album.beans.PhotoItem
import com.bralefen.env.AppEnv
import com.facebook.drawee.backends.pipeline.Fresco
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PhotoPickActivityTest {

    /** The device's media store, holding two photos and a video of 10 s (VID_9.mp4) of the camera folder. */
    class MediaProvider : ContentProvider() {
        override fun onCreate() = true

        /**
         * Maps id 9 to the video file name and every other id to a JPEG name, so that DATA paths
         * point at files that exist.
         */
        private fun file(id: Long) = File(context!!.cacheDir, if (id == 9L) "VID_$id.mp4" else "IMG_$id.jpg")

        /**
         * The projection is dereferenced with !!, so a query without a projection throws. Columns
         * the projection asks for but the row map lacks come back as null cells.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
            val cursor = MatrixCursor(projection)
            // The video and image branches compare against different URIs, so one query never
            // returns both kinds of row.
            if (uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI) {
                val file = file(9).apply { writeText("mp4-video") }
                val row = mapOf(MediaStore.Video.Media._ID to 9L, MediaStore.Video.Media.DISPLAY_NAME to file.name,
                    MediaStore.Video.Media.DATA to file.path, MediaStore.Video.Media.BUCKET_ID to "11",
                    MediaStore.Video.Media.BUCKET_DISPLAY_NAME to "Camera", MediaStore.Video.Media.DATE_MODIFIED to 400L,
                    MediaStore.Video.Media.DURATION to 10000L, MediaStore.Video.Media.MIME_TYPE to "video/mp4",
                    MediaStore.Video.Media.WIDTH to 720, MediaStore.Video.Media.HEIGHT to 1280)
                cursor.addRow(projection!!.map { row[it] })
            }
            if (uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI) {
                // DATE_MODIFIED is 200 for IMG_7 and 300 for IMG_8, which makes IMG_8 the newer
                // photo and puts it at grid position 0.
                for ((id, date) in listOf(7L to 200L, 8L to 300L)) {
                    val file = file(id).apply { writeText("jpeg") }
                    val row = mapOf(MediaStore.Images.Media._ID to id, MediaStore.Images.Media.DISPLAY_NAME to file.name,
                        MediaStore.Images.Media.DATA to file.path, MediaStore.Images.Media.BUCKET_ID to "11",
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME to "Camera", MediaStore.Images.Media.DATE_MODIFIED to date,
                        MediaStore.Images.Media.WIDTH to 640, MediaStore.Images.Media.HEIGHT to 480)
                    cursor.addRow(projection!!.map { row[it] })
                }
            }
            return cursor
        }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun picksPhotosInTheOrderTapped() {
        val app = RuntimeEnvironment.getApplication()
        AppEnv.init(app, "com.ralratra.laiyu", "key", 1, "wedding")
        Fresco.initialize(app)
        // Registers the provider under the media store authority, so queries through the content
        // resolver land in query above.
        Robolectric.setupContentProvider(MediaProvider::class.java, MediaStore.AUTHORITY)
        val intent = Intent(app, PhotoPickActivity::class.java).putExtra("intent_type", "INTENT_SHOW_PIC").putExtra("max_count", 9)
        val activity = Robolectric.buildActivity(PhotoPickActivity::class.java, intent).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.photo_pick_grid)
        // Loading happens off the main thread: each round sleeps in real time for the worker and
        // then advances the main looper, about one second in all.
        repeat(20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        // Newest first: IMG_8 then IMG_7; tapping IMG_7 first makes it the first pick.
        assertEquals(2, grid.adapter!!.itemCount)
        // Position 1 is IMG_7. Tapping it first makes it pick 1, and IMG_8 at position 0 becomes
        // pick 2.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Runs whatever the first tap posted before the second tap arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        activity.findViewById<android.view.View>(R.id.photo_pick_done).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals("from_album", result.getStringExtra("from_type"))
        val picked = result.getParcelableArrayListExtra<PhotoItem>("pending_publish")!!
        // Only two items reach the grid although the provider also has a video row, so the
        // picture-only intent type is expected to leave the video out.
        assertEquals(listOf("IMG_7.jpg", "IMG_8.jpg"), picked.map { it.fileName })
        assertEquals(listOf(1, 2), picked.map { it.selectedIndex })
        // The combined bucket comes first; the caller reopens the picker on it.
        assertEquals("all", result.getStringExtra("selected_buckets"))
    }
}
