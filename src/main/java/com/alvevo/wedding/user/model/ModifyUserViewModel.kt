/*
 * Backs a profile-editing screen: it exposes each profile field as LiveData, sends field changes
 * to UserService, and keeps the photo wall and intro video in step with UserManager.userDetail.
 * Uploading a video starts two independent jobs. One gets an STS token and sends the prepared file
 * through uploadFile. The other grabs the first frame as a JPEG cover and sends it through
 * uploadBitmap. Each job marks its own VideoUploadData tracker finished on every outcome, and
 * submitVideoIfReady acts only once both are finished. Then it either registers the video through
 * updateVideo or reports failure and clears videoData.
 */
package com.alvevo.wedding.user.model

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bralefen.album.beans.PhotoItem
import com.bralefen.env.AppEnv
import com.bralefen.manager.LogManager
import com.bralefen.utils.FileUtils
import com.bralefen.utils.MD5Util
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.lib_tencent_cos.CosManager
import com.alvevo.lib_tencent_cos.STSTokenBean
import com.alvevo.lib_tencent_cos.STSType
import com.alvevo.wedding.setting.model.CupidExtendInfoBean
import com.alvevo.wedding.setting.model.VideoElementBean
import com.alvevo.wedding.setting.model.VideoUploadData
import com.alvevo.wedding.upload.UploadService
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.utils.prepareVideoFile
import com.tencent.cos.xml.ktx.cosBucket
import com.tencent.cos.xml.ktx.cosObject
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection

class ModifyUserViewModel : ViewModel() {
    private val userService = UserService()
    private val galleryService = UserGalleryService()
    private val missionService = MissionService()
    private val uploadService = UploadService()
    val avatarData = MutableLiveData<String>()
    val signatureData = MutableLiveData<String>()
    val nicknameData = MutableLiveData<String>()
    val ageTextData = MutableLiveData<String>()
    val contentData = MutableLiveData<String>()
    val heightData = MutableLiveData<Int>()
    private val toastData = MutableLiveData<String>()
    val ageData = MutableLiveData<Int>()
    val professionData = MutableLiveData<String>()
    val genderData = MutableLiveData<Int>()
    val weightData = MutableLiveData<Int>()
    val income = MutableLiveData<Int>()
    val edu = MutableLiveData<Int>()
    val occupationData = MutableLiveData<Int>()
    val cityData = MutableLiveData<String>()
    val provinceData = MutableLiveData<String>()
    val hometownData = MutableLiveData<String>()
    val marriage = MutableLiveData<Int>()
    val house = MutableLiveData<Int>()
    val car = MutableLiveData<Int>()
    val birthday = MutableLiveData<String>()
    val childrenData = MutableLiveData<Int>()
    val smokingData = MutableLiveData<Int>()
    val drinkingData = MutableLiveData<Int>()
    val avatarVerifingData = MutableLiveData<Boolean>()
    val signatureStatusData = MutableLiveData<Int>()

    val characterData = MutableLiveData<CharacterBean>()
    val hobbyData = MutableLiveData<HobbyBean>()
    val wallData = MutableLiveData<List<CupidExtendInfoBean>>()
    val videoData = MutableLiveData<CupidExtendInfoBean>()
    /**
     * Tracks the video-file job: finished is set on token failure, on any upload result and on
     * exceptions, while url is set only on HTTP 200.
     */
    private var videoUpload = VideoUploadData()
    /**
     * Tracks the cover-image job the same way; a cover that was never uploaded leaves url unset,
     * which makes the whole submission fail.
     */
    private var coverUpload = VideoUploadData()
    val selectedPhotoData = MutableLiveData<PhotoItem>()
    /**
     * Set by uploadVideo before any async work starts; submitVideoIfReady reads the video's width,
     * height and duration from it.
     */
    private var selectedPhoto: PhotoItem? = null
    var selectedKey: String? = null

    val accountSelectionResult get() = userService.getUpdateAccountSelectionLiveData()
    val accountResult get() = userService.getUpdateAccountResultLiveData()
    fun refreshWall() {
        loadWall()
    }

    fun refreshVideo() {
        loadVideo()
    }

    /**
     * Fills the wall from userDetail only while wallData is null. Once a local edit has set the
     * list, a refresh keeps that list instead of reloading.
     */
    private fun loadWall() {
        if (wallData.value == null) {
            wallData.value = UserManager.userDetail?.show_wall
        }
    }

    /**
     * Same rule as loadWall. Because updateVideo and deleteVideo can set videoData back to null, a
     * later refresh reloads show_video from userDetail.
     */
    private fun loadVideo() {
        if (videoData.value == null) {
            videoData.value = UserManager.userDetail?.show_video
        }
    }

    /**
     * Runs on the calling thread. A null frame counts as a finished cover with no url, so the
     * pending video submission will report failure.
     */
    private fun retrieveVideoCover(item: PhotoItem) {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(AppEnv.getContext(), item.imageUri)
        val bitmap =
            retriever.getFrameAtTime(0)
        retriever.release()
        if (bitmap != null) {
            val stream = ByteArrayOutputStream()
            // Encodes at JPEG quality 100 into memory. The bitmap is recycled only after its bytes
            // have been copied out.
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            val bytes = stream.toByteArray()
            bitmap?.recycle()
            // Requests its own token, separate from the one in uploadVideo. A token failure still
            // marks the cover finished so the video job is not left waiting.
            uploadService.getStsToken(STSType.STS_FEED.ordinal) {
                it.either(
                    {
                        coverUpload.finished = true
                        submitVideoIfReady()
                    },
                    {
                        uploadBitmap(it, bytes)
                    })
            }
        } else {
            coverUpload.finished = true
            submitVideoIfReady()
        }
    }

    /**
     * On failure, clears videoData so the screen shows no video. On success, stores the returned
     * element both in userDetail and in videoData, so later loadVideo calls see it.
     */
    private fun updateVideo(id: String?, element: VideoElementBean) {
        galleryService.updateVideo(id, element) {
            it.either(
                {
                    ToastUtils.showToast(AppEnv.getContext(), it.message)
                    videoData.value = null
                },
                {
                    UserManager.userDetail?.show_video = it
                    videoData.value = it
                })
        }
    }

    /**
     * Uploads the cover bytes under a fresh key: the token's directory, a slash, then the md5 of
     * uid plus current millis plus a random number. Every branch below sets coverUpload.finished
     * before calling submitVideoIfReady.
     */
    private fun uploadBitmap(token: STSTokenBean, bytes: ByteArray) {
        viewModelScope.launch {
            val bucketKey =
                token.directory + "/" + MD5Util.md5(UserUtils.getUid() + System.currentTimeMillis() + Math.random())
            val cosXmlService = CosManager(AppEnv.getContext()).createCosXmlService()
            val cosXml = cosObject {
                bucket = cosBucket {
                    service = cosXmlService
                    name = token.bucket.toString()
                }
                key = bucketKey
            }
            try {
                val putObjectResult = cosXml.upload(
                    null,
                    bytes,
                    null,
                    null,
                    null,
                    { complete, target -> },
                    { state -> }
                )
                // Only exactly 200 counts as success. The public URL is cdn_host concatenated
                // directly with the key, so any separator between them has to be part of cdn_host.
                if (putObjectResult.httpCode == HttpURLConnection.HTTP_OK) {
                    val accessUrl = token.cdn_host + bucketKey
                    coverUpload.finished = true
                    coverUpload.url = accessUrl
                    submitVideoIfReady()
                } else {
                    val log =
                        "failed, httpCode:" + putObjectResult.httpCode + ",accessUrl:" + putObjectResult.accessUrl + ", bucketKey:" + bucketKey
                    LogManager.getInstance().log(logTag, log)
                    coverUpload.finished = true
                    submitVideoIfReady()
                }
            } catch (e: java.lang.Exception) {
                LogManager.getInstance().log(logTag, "error:" + e.message)
                coverUpload.finished = true
                submitVideoIfReady()
            }
        }
    }

    /**
     * Same key scheme and outcome handling as uploadBitmap, but it uploads from the file or the
     * uri and records the result in videoUpload.
     */
    private fun uploadFile(token: STSTokenBean, uri: Uri?, file: File?) {
        viewModelScope.launch {
            val bucketKey =
                token.directory + "/" + MD5Util.md5(UserUtils.getUid() + System.currentTimeMillis() + Math.random())
            val cosXmlService = CosManager(AppEnv.getContext()).createCosXmlService()
            val cosXml = cosObject {
                bucket = cosBucket {
                    service = cosXmlService
                    name = token.bucket.toString()
                }
                key = bucketKey
            }
            try {
                val putObjectResult = cosXml.upload(
                    file,
                    null,
                    uri,
                    null,
                    null,
                    { complete, target -> },
                    { state -> }
                )
                if (putObjectResult.httpCode == HttpURLConnection.HTTP_OK) {
                    val accessUrl = token.cdn_host + bucketKey
                    videoUpload.finished = true
                    videoUpload.url = accessUrl
                    submitVideoIfReady()
                } else {
                    val log =
                        "failed, httpCode:" + putObjectResult.httpCode + ",accessUrl:" + putObjectResult.accessUrl + ", bucketKey:" + bucketKey
                    LogManager.getInstance().log(logTag, log)
                    videoUpload.finished = true
                    submitVideoIfReady()
                }
                // Deletes the prepared local file whether the status was 200 or not, and also in
                // the exception path below.
                file?.let { FileUtils.deleteFile(it) }
            } catch (e: java.lang.Exception) {
                LogManager.getInstance().log(logTag, "error:" + e.message)
                file?.let { FileUtils.deleteFile(it) }
                videoUpload.finished = true
                submitVideoIfReady()
            }
        }
    }

    // Submits the video once both the video and its cover have finished uploading.
    private fun submitVideoIfReady() {
        // Either job alone reaching here returns silently; the second job to finish is the one
        // that decides.
        if (videoUpload.finished && coverUpload.finished) {
            // Both URLs and the selected item are required. For example, if the video uploaded but
            // the first frame was null, the cover url stays empty, so the toast is shown and
            // videoData is cleared.
            if (!TextUtils.isEmpty(videoUpload.url) && !TextUtils.isEmpty(coverUpload.url) && selectedPhoto != null) {
                val videoUrl = videoUpload.url!!
                val coverUrl = coverUpload.url
                val width = selectedPhoto?.videoWidth
                val height = selectedPhoto?.videoHeight
                // Converts milliseconds to whole seconds with integer division, so 65400 becomes
                // 65. A missing duration becomes 0.
                val duration = (selectedPhoto?.duration ?: 0L) / 1000
                updateVideo(null, VideoElementBean(videoUrl, coverUrl, width, height, duration))
            }
            else {
                ToastUtils.showToast(AppEnv.getContext(), "视频上传失败")
                videoData.value = null
            }
        }
    }

    /**
     * The avatar shown is the server's: its review state decides the review cover.
     */
    fun onRemoteAvatarLoaded() {
        avatarVerifingData.value = UserManager.isAvatarVerifing()
    }

    fun putSetting(key: String, value: Any) {
        userService.updateUserField(key, value)
    }

    /**
     * Wraps a single key/value pair in a map so it goes to the same selection endpoint that
     * putSettings uses.
     */
    fun putSettingMap(key: String, value: Any) {
        val params = HashMap<String, Any>()
        params[key] = value
        userService.updateUserSelection(params)
    }

    fun putSettings(params: Map<String, Any>) {
        userService.updateUserSelection(params)
    }

    /**
     * On failure, shows the message and calls failureResult(true); failureResult is not called on
     * success. On success, the returned item is merged into a copy of the wall by greet_id.
     */
    fun updateGallery(id: String?, content: String, failureResult: (Boolean) -> Unit) {
        galleryService.update(id, content) {
            it.either(
                { failure ->
                    ToastUtils.showToast(AppEnv.getContext(), failure.message)
                    failureResult(true)
                },
                { item ->
                    val data = mutableListOf<CupidExtendInfoBean>()
                    wallData.value?.let { data.addAll(it) }
                    var isIdExists = false
                    // A matching entry gets its content and pass overwritten in place, so the same
                    // objects in the previous list change too. For example, [A, B] with a returned
                    // B stays at two entries, while a new id C gives [A, B, C].
                    data.forEach {
                        if (TextUtils.equals(it.greet_id, item.greet_id)) {
                            isIdExists = true
                            it.content = item.content
                            it.pass = item.pass
                        }
                    }
                    if (!isIdExists) {
                        data.add(item)
                    }
                    UserManager.userDetail?.show_wall = data
                    wallData.value = data
                })
        }
    }

    fun clear() {
    }

    /**
     * Resets both trackers before any callback can run, so results from an earlier upload cannot
     * count toward this one.
     */
    fun uploadVideo(photoItem: PhotoItem) {
        selectedPhoto = photoItem
        videoUpload.reset()
        coverUpload.reset()
        uploadService.getStsToken(STSType.STS_FEED.ordinal) {
            it.either(
                { failure ->
                    videoUpload.finished = true
                    submitVideoIfReady()
                },
                { token ->
                    prepareVideoFile(photoItem.imageUri, photoItem.fileName) { uri, file ->
                        uploadFile(token, uri, file)
                    }
                }
            )
        }
        // Starts cover extraction whatever the outcome of the token request above.
        retrieveVideoCover(photoItem)
    }

    private val logTag = "ModifyUser"

    /**
     * Rebuilds the wall without entries whose greet_id equals the id the service returned. A null
     * wall yields an empty list.
     */
    fun deleteGallery(id: String) {
        galleryService.delete(id) {
            it.either(
                { failure ->
                    ToastUtils.showToast(AppEnv.getContext(), failure.message)
                },
                { deleteId ->
                    val data = mutableListOf<CupidExtendInfoBean>()
                    wallData.value?.forEach {
                        if (!TextUtils.equals(it.greet_id, deleteId))
                            data.add(it)
                    }
                    ToastUtils.showToast(AppEnv.getContext(), "照片删除成功")
                    UserManager.userDetail?.show_wall = data
                    wallData.value = data
                }
            )
        }
    }

    /**
     * Clears the video in both userDetail and videoData on success, without checking the returned
     * id against the current video.
     */
    fun deleteVideo(id: String) {
        galleryService.delete(id) {
            it.either(
                { failure ->
                    ToastUtils.showToast(AppEnv.getContext(), failure.message)
                },
                { deleteId ->
                    ToastUtils.showToast(AppEnv.getContext(), "视频删除成功")
                    UserManager.userDetail?.show_video = null
                    videoData.value = null
                }
            )
        }
    }
}
