/*
 * Reads a video's bitrate and size, and re-encodes it into the cache directory when it exceeds the
 * size or bitrate limits. Results reach the caller through callback(error, file), posted with
 * ThreadUtils. The callback gets (null, file) about one second after progress reaches 1.0,
 * (message, null) if processing throws, and (null, null) when no compression is needed. run() does
 * the metadata read and the processing in place on whatever thread executes it.
 */
package com.alvevo.wedding.utils

import android.media.MediaMetadataRetriever
import android.net.Uri

import com.bralefen.env.AppEnv
import com.bralefen.manager.LogManager
import com.bralefen.utils.FileUtils
import com.bralefen.utils.ThreadUtils
import com.hw.videoprocessor.VideoProcessor
import com.alvevo.wedding.video.DurationUtil

import java.io.File

/**
 * Caps the shorter side of the output, and the other side is scaled to keep the aspect ratio.
 */
private const val MAX_WIDTH_HEIGHT = 720
private const val MAX_BITRATE = 2048000

internal class CompressVideoRunnable(
    private val uri: Uri,
    private val fileName: String,
    private val callback: (String?, File?) -> Unit
) : Runnable {

    override fun run() {
        val metadataRetriever = MediaMetadataRetriever()
        metadataRetriever.setDataSource(AppEnv.getAppContext(), uri)
        //获取视频的比特率值
        var bitrate = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)?.toInt() ?: 0
        //获取视频的宽值
        var newWidth = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt() ?: 0
        //获取视频的高值
        var newHeight = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt() ?: 0
        metadataRetriever.release()
        var compress = false   // 是否需要压缩

        // Example: 1080x1920 is portrait and 1080 > 720, so height becomes 1920*720/1080 = 1280
        // and width 720. Zero or missing sizes skip scaling.
        if (newWidth > 0 && newHeight > 0) {
            if (newWidth < newHeight) {
                if (newWidth > MAX_WIDTH_HEIGHT) {
                    newHeight = (newHeight * MAX_WIDTH_HEIGHT * 1.0f / newWidth).toInt()
                    newWidth = MAX_WIDTH_HEIGHT
                    compress = true
                }
            } else {
                if (newHeight > MAX_WIDTH_HEIGHT) {
                    newWidth = (newWidth * MAX_WIDTH_HEIGHT * 1.0f / newHeight).toInt()
                    newHeight = MAX_WIDTH_HEIGHT
                    compress = true
                }
            }
        }

        // The bitrate is clamped to the cap and passed to the encoder with the scaled or original
        // size.
        if (bitrate > MAX_BITRATE) {
            bitrate = MAX_BITRATE
            compress = true
        }

        if (compress) {
            DurationUtil.start()
            // The timestamp prefix keeps repeated compressions of the same fileName from writing
            // over each other.
            val fileTarget = "${FileUtils.getCacheDirPath()}${System.currentTimeMillis()}_${fileName}"
            try {
                VideoProcessor.processor(AppEnv.getAppContext())
                    .input(uri)
                    .output(fileTarget)
                    .outWidth(newWidth)
                    .outHeight(newHeight)
                    .bitrate(bitrate)
                    .progressListener { progress ->
                        if (progress == 1.0f) {
                            DurationUtil.markEnd("compress")
                            // The file is delivered only when progress equals exactly 1.0f, so a
                            // run that never reports that value never calls back.
                            ThreadUtils.postDelayed(Runnable { callback(null, File(fileTarget)) },1000)
                        }
                    }.process()
            } catch (e: Exception){
                LogManager.getInstance().logException("video_compress", e)
                ThreadUtils.post { callback(e.message, null) }
            }
        } else {
            // (null, null) means the source is within limits and the original uri can be used.
            ThreadUtils.post { callback(null, null) }
        }
    }
}
