/*
 * Drives a violation-report screen: it holds the form fields as LiveData, gates the submit button
 * on them, then uploads the chosen photos to COS and sends the report with their CDN URLs.
 * Submitting starts at cleanUnusedPics, which prunes stale uploads, copies photos to cache on an
 * IO worker, then requests an STS token. The token callback and each finished upload call
 * publishIfReady, which sends the report once every photo has a URL. uploadPics is the shared
 * state, mapping each photo to its URL once uploaded, so a retry skips photos already sent.
 * reportResult receives false on any failure, or the service's result on success.
 */
package com.alvevo.wedding.user.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bralefen.album.beans.PhotoItem
import com.bralefen.env.AppEnv
import com.bralefen.manager.LogManager
import com.bralefen.utils.JobWorker
import com.bralefen.utils.MD5Util
import com.bralefen.utils.PictureUtils
import com.bralefen.utils.ToastUtils
import com.bralefen.utils.UserUtils
import com.alvevo.lib_tencent_cos.CosManager
import com.alvevo.lib_tencent_cos.STSTokenBean
import com.alvevo.lib_tencent_cos.STSType
import com.alvevo.wedding.user.ViolationInfoBean
import com.alvevo.wedding.user.ViolationPicBean
import com.tencent.cos.xml.ktx.cosBucket
import com.tencent.cos.xml.ktx.cosObject
import kotlinx.coroutines.launch

class ViolationViewModel : ViewModel() {
    val content = MutableLiveData<String>()
    val reason = MutableLiveData<String>()
    val detail = MutableLiveData<String>()
    val picCount = MutableLiveData<Int>()
    val photos = arrayListOf<PhotoItem>()
    var bucketPosition = 0
    val submitEnabled = MutableLiveData<Boolean>()
    val reportResult = MutableLiveData<Boolean>()
    var bucketId: String? = null
    var info: ViolationInfoBean? = null
    val picBean = ViolationPicBean()

    /**
     * Filled only after a successful upload; its size compared with uploadTotal decides when the
     * report goes out.
     */
    private val uploadPics = hashMapOf<PhotoItem, String>()
    private val service = ViolationService()
    private var uploadTotal: Int = 0

    private fun requestUploadToken(list: ArrayList<PhotoItem>?) {
        service.getSTSToken(STSType.STS_FEED.ordinal) {  either ->
            either.either({ error ->
                ToastUtils.showToast(AppEnv.getContext(), error.message)
                reportResult.value = false
            }, { stsToken ->
                if (list != null) {
                    // Set before uploads start so publishIfReady counts against the current list;
                    // e.g. three photos with two already mapped from an earlier try start just one
                    // upload.
                    uploadTotal = list.size
                    list.forEach {
                        if (uploadPics[it] == null) uploadItem(stsToken, it)
                    }
                    // Covers the case where every photo was already uploaded, since then no upload
                    // callback would send the report.
                    publishIfReady()
                } else {
                    ToastUtils.showToast(AppEnv.getContext(), "举报失败")
                    reportResult.value = false
                }
            })
        }
    }

    private fun uploadItem(stsToken: STSTokenBean, item: PhotoItem) {
        viewModelScope.launch {
            // Key is the token's directory plus an MD5 of uid, current time and a random number,
            // so repeated uploads of the same photo get distinct keys.
            val bucketKey = "${stsToken.directory}/${MD5Util.md5(UserUtils.getUid() + System.currentTimeMillis() + Math.random())}"
            val cosObject = cosObject {
                bucket = cosBucket {
                    setService(CosManager(AppEnv.getContext()).createService())
                    setName(stsToken.bucket.toString())
                }
                key = bucketKey
            }
            try {
                // Progress and state updates are not used
                val result = cosObject.upload(item.copyFile, uri = item.imageUri, progressListener = { _, _ -> }) { }
                if (result.httpCode == 200) {
                    // The URL is the token's CDN host with the key appended directly, with no
                    // separator added here.
                    uploadPics[item] = "${stsToken.cdn_host}$bucketKey"
                    publishIfReady()
                } else {
                    ToastUtils.showToast(AppEnv.getContext(), "举报失败")
                    reportResult.value = false
                    LogManager.getInstance().log("violation", "failed, httpCode:${result.httpCode},accessUrl:${result.accessUrl}, bucketKey:$bucketKey")
                }
            } catch (e: Exception) {
                LogManager.getInstance().log("violation", "error:${e.message}")
                ToastUtils.showToast(AppEnv.getContext(), "举报失败")
                reportResult.value = false
            }
        }
    }

    // Sends the report once every photo has an uploaded URL
    private fun publishIfReady() {
        // Equal sizes mean each photo in the current upload list has a URL.
        if (uploadPics.size == uploadTotal) {
            val pics = arrayListOf<String>()
            // Walks photos rather than the map so URLs follow the user's photo order; photos
            // without a URL are skipped.
            photos?.forEach {
                uploadPics[it]?.let { url ->
                    pics.add(url)
                }
            }
            // detail, reason and content are the fields updateSubmitEnabled requires to be
            // non-empty; info must be set by the caller beforehand.
            service.reportViolation(info!!, detail.value!!, reason.value!!, content.value!!, pics) { result ->
                result.either({ error ->
                    LogManager.getInstance().log("dynamic-publish", "send error, $error")
                    ToastUtils.showToast(AppEnv.getContext(), error.message)
                    reportResult.value = false
                }, { reportResult.value = it })
            }
        }
    }

    fun cleanUnusedPics() {
        val allUploadPics = uploadPics.keys
        val needRemoveList = arrayListOf<PhotoItem>()
        // Drops URLs of photos the user has since removed, so they are neither counted toward
        // uploadTotal nor sent.
        allUploadPics.forEach {
            if (!photos.contains(it)) {
                needRemoveList.add(it)
            }
        }
        needRemoveList.forEach {
            uploadPics.remove(it)
        }

        JobWorker.submit_IO(object : JobWorker.Task<ArrayList<PhotoItem>>() {
            override fun doInBackground(): ArrayList<PhotoItem> {
                // Runs as an IO task because copying images into the cache does file work; the
                // result goes on to the token request.
                return photos.fillCopyInfo()
            }

            override fun onComplete(result: ArrayList<PhotoItem>) {
                requestUploadToken(result)
            }
        })
    }

    private fun ArrayList<PhotoItem>.fillCopyInfo(): ArrayList<PhotoItem> {
        forEach {
            if (it.copyPath == null) {
                // copyToCache fills arr with the copy's width then height; photos that already
                // have a copyPath keep their earlier copy and size.
                val arr = IntArray(2) { 0 }
                it.copyPath = PictureUtils.copyToCache(it.imageUri, arr)
                it.width = arr[0]
                it.height = arr[1]
            }
        }
        return this
    }

    fun updateSubmitEnabled() {
        val buttonEnable =
            if (TextUtils.isEmpty(content.value) || TextUtils.isEmpty(reason.value) || TextUtils.isEmpty(detail.value) || (picCount.value ?: 0) <= 0) {
                false
            } else {
                true
            }
        submitEnabled.value = buttonEnable
    }
}
