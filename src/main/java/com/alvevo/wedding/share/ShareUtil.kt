/*
 * Sends images, text and web-page cards to the WX session or timeline through ShareSdk. Every
 * public method gets an IShareAPI for its target and attaches the callback listener. If
 * api.isInstalled() is false, it shows a toast and returns early, and the two content methods also
 * report result code -2 in that case. Web-page cards go through doShareToWx, which loads the photo
 * thumbnail asynchronously and falls back to the launcher icon, so the share call may run later,
 * inside the image loader's callback.
 */
package com.alvevo.wedding.share

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64
import android.widget.Toast

import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.bralefen.env.AppEnv
import com.bralefen.imageloader.FrescoImageLoader
import com.bralefen.lib.share.ShareSdk
import com.bralefen.lib.share.base.IShareAPI
import com.bralefen.lib.share.base.ShareCallBackListener
import com.bralefen.lib.share.base.ShareParam
import com.bralefen.lib.share.base.ShareResult
import com.bralefen.utils.StringUtils
import com.ralratra.laiyu.R

object ShareUtil {
    /**
     * Returns the object itself, so ShareUtil.instance and ShareUtil refer to the same thing.
     */
    val instance: ShareUtil
        get() = this

    /**
     * 分享带图的消息
     * @param photoUrl 分享的图片的地址
     */
    private fun doShareToWx(api: IShareAPI, param: ShareParam, photoUrl: String?) {
        // Exactly one path ends in api.share: the loaded bitmap, or the default thumbnail when the
        // URL is empty, the bitmap is null or the load fails.
        if (!TextUtils.isEmpty(photoUrl)) {
            FrescoImageLoader.getInstance().loadBitmap(
                photoUrl, AppEnv.getContext(),
                object : BaseBitmapDataSubscriber() {
                    override fun onNewResultImpl(bitmap: Bitmap?) {
                        if (bitmap != null) {
                            // The loaded bitmap becomes the thumbnail bytes through the share
                            // library with argument 32, and the share happens inside this
                            // callback, after doShareToWx has already returned.
                            param.setThumbData(
                                com.bralefen.lib.share.utils.ShareUtil.bitmapToByteArray(
                                    bitmap,
                                    32
                                )
                            )
                            api.share(param)
                        } else {
                            shareWithDefaultThumb(api, param)
                        }
                    }

                    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                        shareWithDefaultThumb(api, param)
                    }
                }
            )
        } else {
            shareWithDefaultThumb(api, param)
        }
    }

    private fun shareWithDefaultThumb(api: IShareAPI, param: ShareParam) {
        // Decodes the launcher icon from resources on each call and uses it as the thumbnail.
        param.setThumbData(
            com.bralefen.lib.share.utils.ShareUtil.bitmapToByteArray(
            BitmapFactory.decodeResource(
                AppEnv.getContext().getResources(),
                R.drawable.ic_launcher
            ), 32
        )
        )
        api.share(param)
    }

    /**
     * 分享图片到朋友圈
     * @param imageStr base64 编码的图片
     * @param listener 分享的回调监听
     */
    fun shareImageToTimeline(
        activity: Activity?, imageStr: String,
        listener: ShareCallBackListener?
    ) {
        // The listener is attached before the install check, but the not-installed path only shows
        // a toast and never calls the listener.
        val api: IShareAPI = ShareSdk.getShareAPI(ShareSdk.ShareType.WXTimeLine, activity)
        api.setShareListener(listener)
        if (!api.isInstalled()) {
            Toast.makeText(activity, StringUtils.getString(R.string.please_install_wx), Toast.LENGTH_SHORT).show()
            return
        }
        val param = ShareParam()
        param.setMessageType(ShareParam.TYPE_IMAGE)
        // With Base64.DEFAULT, malformed input makes decode throw IllegalArgumentException, and
        // nothing here catches it.
        val decode: ByteArray = Base64.decode(imageStr, Base64.DEFAULT)
        val bitmap: Bitmap? = BitmapFactory.decodeByteArray(decode, 0, decode.size)
        // If the bytes do not decode to an image, neither image data nor thumbnail data is set,
        // and the param is still shared.
        if (bitmap != null) {
            param.setImageData(decode)
            //设置缩略图
            param.setThumbData(
                com.bralefen.lib.share.utils.ShareUtil.bitmapToByteArray(
                bitmap,
                32
            )
            )
            // The bitmap is recycled only after the thumbnail bytes are made; the full image is
            // sent as the decoded bytes, not as the bitmap.
            bitmap.recycle()
        }
        api.share(param)
    }

    /**
     * 分享图片到微信好友
     * @param imageStr base64 编码的图片文件
     * @param listener 分享回调
     */
    fun shareImageToSession(
        activity: Activity?, imageStr: String,
        listener: ShareCallBackListener
    ) {
        // Same flow as shareImageToTimeline, but aimed at WXSession and with a non-null listener.
        val api: IShareAPI = ShareSdk.getShareAPI(ShareSdk.ShareType.WXSession, activity)
        api.setShareListener(listener)
        if (!api.isInstalled()) {
            Toast.makeText(activity, StringUtils.getString(R.string.please_install_wx), Toast.LENGTH_SHORT).show()
            return
        }
        val param = ShareParam()
        param.setMessageType(ShareParam.TYPE_IMAGE)
        val decode: ByteArray = Base64.decode(imageStr, Base64.DEFAULT)
        val bitmap: Bitmap? = BitmapFactory.decodeByteArray(decode, 0, decode.size)
        if (bitmap != null) {
            param.setImageData(decode)
            param.setThumbData(
                com.bralefen.lib.share.utils.ShareUtil.bitmapToByteArray(
                bitmap,
                32
            )
            )
            bitmap.recycle()
        }
        api.share(param)
    }

    /**
     * 分享文字到微信朋友圈
     * @param text 分享的文本信息
     */
    fun shareTextToTimeline(
        activity: Activity?, text: String,
        listener: ShareCallBackListener
    ) {
        val api: IShareAPI = ShareSdk.getShareAPI(ShareSdk.ShareType.WXTimeLine, activity)
        //设置回调
        api.setShareListener(listener)
        if (!api.isInstalled()) {
            Toast.makeText(activity, StringUtils.getString(R.string.please_install_wx), Toast.LENGTH_SHORT).show()
            return
        }
        val param = ShareParam()
        param.setMessageType(ShareParam.TYPE_TEXT)
        // Text messages carry the same string as both text and description.
        param.setText(text)
        param.setDescription(text)
        api.share(param)
    }

    /**
     * 分享文字到微信好友
     * @param text 分享的文本信息
     */
    fun shareTextToSession(
        activity: Activity?, text: String,
        listener: ShareCallBackListener
    ) {
        // Same as shareTextToTimeline, but for WXSession.
        val api: IShareAPI = ShareSdk.getShareAPI(ShareSdk.ShareType.WXSession, activity)
        //设置回调
        api.setShareListener(listener)
        if (!api.isInstalled()) {
            Toast.makeText(activity, StringUtils.getString(R.string.please_install_wx), Toast.LENGTH_SHORT).show()
            return
        }
        val param = ShareParam()
        param.setMessageType(ShareParam.TYPE_TEXT)
        param.setText(text)
        param.setDescription(text)
        api.share(param)
    }

    /**
     * 分享内容到微信朋友圈
     * @param listener 分享回调
     */
    fun shareContentToTimeline(
        context: Activity, shareContent: ShareContentBean,
        listener: ShareCallBackListener
    ) {
        val api: IShareAPI = ShareSdk.getShareAPI(ShareSdk.ShareType.WXTimeLine, context)
        api.setShareListener(listener)
        if (!api.isInstalled()) {
            Toast.makeText(context, StringUtils.getString(R.string.please_install_wx), Toast.LENGTH_SHORT).show()
            // Unlike the image and text methods, the not-installed case here also sends
            // ShareResult(-2) to the listener, so the caller still gets a result.
            listener.onShareResult(ShareResult(-2))
            return
        }
        val param = ShareParam()
        param.setMessageType(ShareParam.TYPE_WEBPAGE)
        param.setTitle(shareContent.title)
        // A null sub_title falls back to a fixed placeholder description, while title and schema
        // are passed on as they are.
        param.setDescription(shareContent.sub_title ?: "这是我的描述")
        param.setWebUrl(shareContent.schema)

        // Thumbnail loading may be asynchronous, so this method can return before the share call.
        doShareToWx(api, param, shareContent.photo)
    }

    /**
     * 分享内容到微信好友
     * @param listener 分享回调
     */
    fun shareContentToSession(
        context: Activity, shareContent: ShareContentBean,
        listener: ShareCallBackListener
    ) {
        val api: IShareAPI = ShareSdk.getShareAPI(ShareSdk.ShareType.WXSession, context)
        api.setShareListener(listener)
        if (!api.isInstalled()) {
            Toast.makeText(context, StringUtils.getString(R.string.please_install_wx), Toast.LENGTH_SHORT).show()
            // Same not-installed reporting as shareContentToTimeline, for the WXSession target.
            listener.onShareResult(ShareResult(-2))
            return
        }
        val param = ShareParam()
        param.setMessageType(ShareParam.TYPE_WEBPAGE)
        param.setTitle(shareContent.title)
        param.setDescription(shareContent.sub_title ?: "这是我的描述")
        param.setWebUrl(shareContent.schema)

        // Goes through the same thumbnail path as the timeline variant.
        doShareToWx(api, param, shareContent.photo)


    }
}
