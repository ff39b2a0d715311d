/*
 * Deletes, adds and replaces photo and video entries in a user's gallery. Each method fills a
 * parameter map, sends it as a JSON POST through a new engine, and maps code 200 to Right and any
 * other code to Left with a FailureCodeMsg. update and updateVideo share GreetUpdateRequest but
 * differ in the type ordinal and the content they send. Both show a toast on success before
 * calling onResult.
 */
package com.alvevo.wedding.user.model

import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.utils.ToastUtils
import com.alvevo.wedding.constants.toFailureCodeMsg
import com.alvevo.wedding.setting.model.CupidExtendInfoBean
import com.alvevo.wedding.setting.model.GreetType
import com.alvevo.wedding.setting.model.VideoElementBean
import com.alvevo.wedding.setting.request.GreetDeleteRequest
import com.alvevo.wedding.setting.request.GreetUpdateRequest
import com.zenredex.lib.net.HttpEngineFactory
import com.zenredex.lib.net.RequestListener
import com.zenredex.lib.net.request.IRequest
import com.zenredex.lib.net.response.IResponse

class UserGalleryService {

    // 删除相册照片
    fun delete(id: String,
               onResult: (Either<Failure.FailureCodeMsg, String>) -> Unit) {
        val params = HashMap<String, String>()
        params["identity"] = id
        // Only the id is sent. On success the response body is not read and the same id is handed
        // back, so the caller knows which entry to remove.
        val request = GreetDeleteRequest(params)
        with(HttpEngineFactory.create()) {
            setRequest(request)
            setRequestListener(object : RequestListener {
                override fun onResponse(request: IRequest, response: IResponse) {
                    if(response.code == 200) {
                        onResult(Either.Right(id))
                    } else {
                        onResult(Either.Left(toFailureCodeMsg(response)))
                    }
                }
            })
            postJson()
        }
    }

    // 更新照片
    fun update(greetId: String?, str: String,
               onResult: (Either<Failure.FailureCodeMsg, CupidExtendInfoBean>) -> Unit) {
        val params = HashMap<String, Any>()
        // A null greetId sends no greet_id, and the success toast then treats the call as adding a
        // new photo; a non-null one is treated as an update.
        if (greetId != null) params["greet_id"] = greetId
        params["content"] = str
        // The wire value is the enum's ordinal, so reordering GreetType constants changes what is
        // sent.
        params["type"] = GreetType.GALLERY.ordinal
        val request = GreetUpdateRequest(params)
        with(HttpEngineFactory.create()) {
            setRequest(request)
            setRequestListener(object : RequestListener {
                override fun onResponse(request: IRequest, response: IResponse) {
                    if(response.code == 200) {
                        if (greetId != null) ToastUtils.showToast(AppEnv.getContext(), "照片更新成功")
                        else ToastUtils.showToast(AppEnv.getContext(), "照片添加成功")
                        val data = response.data as CupidExtendInfoBean
                        onResult(Either.Right(data))
                    } else {
                        onResult(Either.Left(toFailureCodeMsg(response)))
                    }
                }
            })
            postJson()
        }
    }

    // 更新视频
    fun updateVideo(greetId: String?, video: VideoElementBean,
                    onResult: (Either<Failure.FailureCodeMsg, CupidExtendInfoBean>) -> Unit) {
        val params = HashMap<String, Any?>()
        if (greetId != null) params["greet_id"] = greetId
        // Inside apply, video still means the VideoElementBean parameter, because the new local is
        // not in scope in its own initializer.
        val video = HashMap<String, Any?>().apply {
            // url is always put, even as null. The other fields are added only when non-null, with
            // width and height converted by toInt and duration by toLong.
            put("url", video.url)
            video?.thumbnail?.let { put("thumbnail", it) }
            video?.width?.let { put("width", it.toInt()) }
            video?.height?.let { put("height", it.toInt()) }
            video?.duration?.let { put("duration", it.toLong()) }
        }
        params["video"] = video
        params["type"] = GreetType.VIDEO.ordinal
        val request = GreetUpdateRequest(params)
        with(HttpEngineFactory.create()) {
            setRequest(request)
            setRequestListener(object : RequestListener {
                override fun onResponse(request: IRequest, response: IResponse) {
                    if(response.code == 200) {
                        if (greetId != null) ToastUtils.showToast(AppEnv.getContext(), "视频更新成功")
                        else ToastUtils.showToast(AppEnv.getContext(), "上传成功，请等待审核")
                        val data = response.data as CupidExtendInfoBean
                        onResult(Either.Right(data))
                    } else {
                        onResult(Either.Left(toFailureCodeMsg(response)))
                    }
                }
            })
            postJson()
        }
    }
}
