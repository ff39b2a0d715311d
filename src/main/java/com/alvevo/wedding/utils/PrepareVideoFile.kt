package com.alvevo.wedding.utils

import android.net.Uri
import com.bralefen.utils.JobWorker
import java.io.File

/**
 * Compresses the picked video off the main thread when it is too large, then answers on the main
 * thread with the compressed file, or with the original uri when no compression is needed or it
 * failed.
 */
fun prepareVideoFile(uri: Uri, fileName: String, callback: (Uri?, File?) -> Unit) {
    JobWorker.submit_IO(CompressVideoRunnable(uri, fileName) { _, file ->
        if (file != null) callback(null, file) else callback(uri, null)
    })
}
