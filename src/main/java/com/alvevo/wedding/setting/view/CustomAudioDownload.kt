/*
 * Fetches a custom audio file to a local path and verifies it before handing the path to the
 * caller. If a file already exists at the path, it is reported at once without any check.
 * Otherwise a download request is built and run. On success, the MD5 of the file at the path is
 * compared with the value StringUtils.fileNameFromUrl returns for the URL. A mismatch or a failed
 * download deletes the written file and reports failure through the listener.
 */
package com.alvevo.wedding.setting.view

import android.text.TextUtils
import com.bralefen.utils.FileUtils
import com.bralefen.utils.MD5FileUtil
import com.bralefen.utils.StringUtils
import com.alvevo.wedding.upgrade.UpgradeDownloadRequest
import com.zenredex.lib.net.DownloadListener
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.file.DownloadFile
import java.io.File

class CustomAudioDownload(val url: String, val path: String) {

    fun startDownload(loadListener: CustomAudioDownloadListener) {
        // The path works as a cache key: a later call with the same path skips the network.
        if (File(path).exists()) {
            loadListener.onDownloadSuccess(path)
        } else {
            HttpEngineFactory.create().apply {
                setRequest(UpgradeDownloadRequest(DownloadFile(url, path)))
                setDownloadListener(object : DownloadListener {
                    override fun onDownloadSuccess(downloadFile: DownloadFile?) {
                        downloadFile?.filePath?.let {
                            // 校验下载的文件
                            val originMd5 = StringUtils.fileNameFromUrl(url)
                            val newMd5 = MD5FileUtil.fileMd5(File(path))
                            // TextUtils.equals returns true when both values are null and false
                            // when only one is.
                            if (TextUtils.equals(originMd5, newMd5)) {
                                loadListener.onDownloadSuccess(it)
                            } else {
                                FileUtils.deletePath(it)
                                loadListener.onDownloadFailed()
                            }
                        }
                    }

                    override fun onDownloadStart(downloadFile: DownloadFile?) {}

                    // Removes any partial file, so a later call's exists check does not treat it
                    // as a finished download.
                    override fun onDownloadFailed(downloadFile: DownloadFile?) {
                        downloadFile?.filePath?.let {
                            FileUtils.deletePath(it)
                        }
                        loadListener.onDownloadFailed()
                    }

                    override fun onDownloadProgress(downloadFile: DownloadFile?, current: Int, total: Long) {}
                })
                startDownloads()
            }
        }
    }
}
