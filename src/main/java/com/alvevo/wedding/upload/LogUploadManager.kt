/*
 * upload(path) fetches an app-log STS token through UploadService, then the private upload sends
 * the file to COS in a GlobalScope coroutine. A token failure, a non-200 reply or an exception
 * goes to onFailure, and a 200 reply goes to onSuccess.
 */
package com.alvevo.wedding.upload

import com.alvevo.lib_tencent_cos.CosManager
import com.alvevo.lib_tencent_cos.STSTokenBean
import com.alvevo.lib_tencent_cos.STSType
import com.bralefen.env.AppEnv
import com.tencent.cos.xml.ktx.cosBucket
import com.tencent.cos.xml.ktx.cosObject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.net.HttpURLConnection

/**
 * Puts one packed log file on COS under the app-log STS token's directory, keeping its file name.
 */
class LogUploadManager(private val listener: UploadLogListener) {

    fun upload(path: String) {
        UploadService().getStsToken(STSType.STS_APPLOG.value) { result ->
            result.either({ listener.onFailure(it.message) }, { upload(it, File(path)) })
        }
    }

    private fun upload(token: STSTokenBean, file: File) {
        // The coroutine is not tied to any screen, so the upload runs on after its caller is gone,
        // and listener calls here run on Dispatchers.Default.
        GlobalScope.launch {
            val cosXml = cosObject {
                bucket = cosBucket {
                    service = CosManager(AppEnv.getContext()).createCosXmlService()
                    name = token.bucket.toString()
                }
                // Example: directory logs and file a.zip give the key logs/a.zip.
                key = token.directory + "/" + file.name
            }
            try {
                val result = cosXml.upload(localFile = file)
                if (result.httpCode == HttpURLConnection.HTTP_OK) {
                    listener.onSuccess()
                } else {
                    listener.onFailure(result.httpMessage)
                }
            } catch (e: Exception) {
                // An exception thrown by listener.onSuccess also lands here and is reported
                // through onFailure.
                listener.onFailure(e.message)
            }
        }
    }
}
