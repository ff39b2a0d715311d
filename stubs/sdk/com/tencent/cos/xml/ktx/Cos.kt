// Stands in for Tencent COS ktx's builders and object upload (cosxml-ktx is not served): puts a file, bytes, a Uri or a stream on the local server.
package com.tencent.cos.xml.ktx

import android.net.Uri
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.TransferState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.InputStream

fun cosBucket(block: COSBucket.() -> Unit): COSBucket = COSBucket().apply(block)

fun cosObject(block: COSObject.() -> Unit): COSObject = COSObject().apply(block)

class COSObject {
    var bucket: COSBucket? = null
    var key: String? = null

    /**
     * Takes the first source given (file, bytes, Uri, stream). A refusal comes back as a non-200
     * httpCode; an unreachable server throws.
     */
    suspend fun upload(
        localFile: File? = null,
        byteArray: ByteArray? = null,
        uri: Uri? = null,
        inputStream: InputStream? = null,
        uploadId: String? = null,
        progressListener: ((Long, Long) -> Unit)? = null,
        stateListener: ((TransferState) -> Unit)? = null
    ): CosXmlResult = withContext(Dispatchers.IO) {
        val service = bucket?.service ?: throw IllegalStateException("the object has no bucket service")
        stateListener?.invoke(TransferState.IN_PROGRESS)
        val bytes = localFile?.readBytes() ?: byteArray ?: uri?.let { service.read(it) } ?: inputStream?.readBytes()
            ?: throw IllegalArgumentException("nothing to upload")
        val result = service.putObject(bucket?.name, key, bytes)
        progressListener?.invoke(bytes.size.toLong(), bytes.size.toLong())
        stateListener?.invoke(if (result.httpCode == 200) TransferState.COMPLETED else TransferState.FAILED)
        result
    }
}
