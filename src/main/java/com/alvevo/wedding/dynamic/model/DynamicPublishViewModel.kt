/*
 * Holds the draft of a new dynamic and publishes it in two stages. publish takes either the one
 * chosen video or the chosen photos and fetches an STS token. It then uploads each file to a COS
 * bucket in turn inside viewModelScope, and only then sends the dynamic with the resulting URLs.
 * publishingData blocks a second publish while one runs, and finish clears it after a token
 * failure, an upload failure or the server's answer. On success finish posts a
 * DynamicPublishResult before it sets publishResultData.
 */
package com.alvevo.wedding.dynamic.model

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alvevo.lib_tencent_cos.CosManager
import com.alvevo.lib_tencent_cos.STSTokenBean
import com.alvevo.lib_tencent_cos.STSType
import com.bralefen.album.beans.PhotoItem
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.manager.EventBusManager
import com.bralefen.utils.MD5Util
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.dynamic.request.DynamicPublishRequest
import com.alvevo.wedding.dynamic.ui.PublishContentType
import com.alvevo.wedding.live.model.DynamicTopicElementBean
import com.alvevo.wedding.live.model.FeedBean
import com.alvevo.wedding.live.model.ImageFeedBean
import com.alvevo.wedding.live.model.VideoFeedBean
import com.alvevo.wedding.upload.UploadService
import com.tencent.cos.xml.ktx.cosBucket
import com.tencent.cos.xml.ktx.cosObject
import kotlinx.coroutines.launch
import java.net.HttpURLConnection

/**
 * The dynamic being written: the pictures or the video chosen, the topic, and the publishing of
 * it all (media up to COS first, then the dynamic to the server).
 */
class DynamicPublishViewModel(application: Application) : AndroidViewModel(application) {

    private val selectedPhotos = MutableLiveData<ArrayList<PhotoItem>>(arrayListOf())
    /**
     * Holds a PublishContentType ordinal, starting as TYPE_IMAGE.
     */
    private val contentType = MutableLiveData(PublishContentType.TYPE_IMAGE.ordinal)
    private val video = MutableLiveData<PhotoItem?>()
    val topicData = MutableLiveData<DynamicTopicElementBean?>()
    val publishingData = MutableLiveData(false)
    val publishResultData = MutableLiveData<Either<Failure.FailureCodeMsg, FeedBean>>()
    private val dynamicService = DynamicService()
    private val uploadService = UploadService()

    fun selectedPhotosData(): MutableLiveData<ArrayList<PhotoItem>> = selectedPhotos

    fun contentTypeData(): MutableLiveData<Int> = contentType

    fun currentVideo(): PhotoItem? = video.value

    /**
     * Choosing a video switches the type to video, but clearing it with null leaves the type as it
     * was.
     */
    fun updateVideo(item: PhotoItem?) {
        video.value = item
        if (item != null) {
            contentType.value = PublishContentType.TYPE_VIDEO.ordinal
        }
    }

    /**
     * Nothing to publish: no text, no picture, no video.
     */
    fun isEmpty(content: String): Boolean {
        // Blank means whitespace only, so text made of spaces with no media counts as empty.
        return content.isBlank() && selectedPhotos.value.isNullOrEmpty() && currentVideo() == null
    }

    /**
     * Uploads the media, then publishes; the answer comes on publishResultData, and a success is
     * posted as DynamicPublishResult for the lists that show it.
     */
    fun publish(content: String, location: String?) {
        if (publishingData.value == true) {
            return
        }
        publishingData.value = true
        // Video mode needs both the video type and a chosen video; otherwise the photos are used.
        // Photos without an imageUri are dropped.
        val isVideo = contentType.value == PublishContentType.TYPE_VIDEO.ordinal && currentVideo() != null
        val uris = if (isVideo) listOfNotNull(currentVideo()?.imageUri) else selectedPhotos.value.orEmpty().mapNotNull { it.imageUri }
        // A text-only dynamic skips the token and the upload and goes straight to submit.
        if (uris.isEmpty()) {
            submit(content, location, emptyList(), null)
            return
        }
        uploadService.getStsToken(STSType.STS_FEED.value) { token ->
            token.either({ failure -> finish(Either.Left(failure)) }, { bean -> upload(bean, uris, content, location, isVideo) })
        }
    }

    private fun upload(token: STSTokenBean, uris: List<Uri>, content: String, location: String?, isVideo: Boolean) {
        viewModelScope.launch {
            val urls = ArrayList<String>()
            for (uri in uris) {
                // Each file gets its own key under the token's directory: an MD5 of the uid, the
                // current time and a random number.
                val key = token.directory + "/" + MD5Util.md5(UserUtils.getUid() + System.currentTimeMillis() + Math.random())
                val cosXml = cosObject {
                    bucket = cosBucket {
                        service = CosManager(getApplication()).createCosXmlService()
                        name = token.bucket.toString()
                    }
                    this.key = key
                }
                // Any thrown exception counts as a failed upload, as does any HTTP code other than
                // 200.
                val ok = try {
                    cosXml.upload(uri = uri).httpCode == HttpURLConnection.HTTP_OK
                } catch (e: Exception) {
                    false
                }
                // The first failed file ends the whole publish with code -1, and the files after
                // it are not tried.
                if (!ok) {
                    finish(Either.Left(Failure.FailureCodeMsg(-1, "上传失败，请重试")))
                    return@launch
                }
                // Each public URL is the token's cdn_host followed by the key.
                urls.add(token.cdn_host + key)
            }
            // In video mode there is exactly one URL, since uris held only the one video Uri.
            if (isVideo) {
                val item = currentVideo()
                // Width and height fall back to 0. duration is divided by 1000 with integer
                // division, so 15500 becomes 15.
                val videoElement = mapOf(
                    "url" to urls[0],
                    "width" to (item?.videoWidth ?: 0),
                    "height" to (item?.videoHeight ?: 0),
                    "duration" to (item?.duration ?: 0L) / 1000
                )
                submit(content, location, emptyList(), videoElement)
            } else {
                submit(content, location, urls, null)
            }
        }
    }

    private fun submit(content: String, location: String?, images: List<String>, videoElement: Map<String, Any>?) {
        val params = HashMap<String, Any>()
        // The text is trimmed, and images is always sent, empty for a video. video, topic_id and
        // location are added only when present.
        params["content"] = content.trim()
        params["images"] = images
        videoElement?.let { params["video"] = it }
        topicData.value?.id?.let { params["topic_id"] = it }
        location?.let { params["location"] = it }
        // Sent as a POST with the map as its JSON body.
        dynamicService.send<FeedBean>(DynamicPublishRequest(params), true) { finish(it) }
    }

    private fun finish(result: Either<Failure.FailureCodeMsg, FeedBean>) {
        // Cleared first, so a new publish is accepted whatever the result.
        publishingData.value = false
        // On success the feed goes into the slot that matches its class; a feed of neither class
        // gives two nulls.
        result.either({}, { feed ->
            EventBusManager.getInstance().eventBus.post(DynamicPublishResult(feed as? ImageFeedBean, feed as? VideoFeedBean))
        })
        publishResultData.value = result
    }
}
