/*
 * Builds a ShareParam for one of three sample shares and hands it to the ShareSdk API of the
 * chosen target. Each public method pairs a target (QQ, QZone, WeChat session or WeChat timeline)
 * with a param builder, and share looks up that target's API, attaches the listener and sends.
 * image carries the launcher icon as both image and thumbnail. webPage carries the app name, a
 * fixed description and the sample link, and adds an image url and an icon thumbnail when
 * withImage is set.
 */
package com.alvevo.wedding.utils;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.bralefen.lib.share.ShareSdk;
import com.bralefen.lib.share.base.IShareAPI;
import com.bralefen.lib.share.base.ShareCallBackListener;
import com.bralefen.lib.share.base.ShareParam;
import com.bralefen.lib.share.utils.ShareUtil;
import com.ralratra.laiyu.R;

/**
 * The sample shares of ShareSampleActivity: an image, a web page, or a page with its image, to a
 * QQ or WeChat target. Every result reaches the given listener.
 */
public class ShareSampleUtils {

    private static final String SAMPLE_URL = "https://www.example.com/share";
    private static final String SAMPLE_IMAGE_URL = "https://www.example.com/share.png";

    /**
     * The listener is attached before share is called, so it is in place for any result that the
     * call reports.
     */
    private static void share(Activity activity, ShareSdk.ShareType type, ShareParam param, ShareCallBackListener listener) {
        IShareAPI api = ShareSdk.getShareApi(type, activity);
        api.setShareListener(listener);
        api.share(param);
    }

    private static ShareParam image(Activity activity) {
        ShareParam param = new ShareParam();
        param.setMessageType(ShareParam.TYPE_IMAGE);
        // The icon is decoded and converted again on every call, and the same bytes serve as both
        // image and thumbnail.
        byte[] data = ShareUtil.bitmapToByteArray(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher), true);
        param.setImageData(data);
        param.setThumbData(data);
        return param;
    }

    private static ShareParam webPage(Activity activity, boolean withImage) {
        ShareParam param = new ShareParam();
        param.setMessageType(ShareParam.TYPE_WEBPAGE);
        param.setAppName(activity.getString(R.string.app_name));
        param.setTitle(activity.getString(R.string.app_name));
        param.setDescription("分享示例");
        param.setWebUrl(SAMPLE_URL);
        // Only the image-text variants pass true here; the plain web page shares carry no picture.
        if (withImage) {
            param.setImageUrl(SAMPLE_IMAGE_URL);
            param.setThumbData(ShareUtil.bitmapToByteArray(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher), true));
        }
        return param;
    }

    public static void shareQQImage(Activity activity, ShareCallBackListener listener) {
        share(activity, ShareSdk.ShareType.QQ, image(activity), listener);
    }

    public static void shareQQWebPage(Activity activity, ShareCallBackListener listener) {
        share(activity, ShareSdk.ShareType.QQ, webPage(activity, false), listener);
    }

    public static void shareQQImageText(Activity activity, ShareCallBackListener listener) {
        share(activity, ShareSdk.ShareType.QQ, webPage(activity, true), listener);
    }

    public static void shareQZoneImage(Activity activity, ShareCallBackListener listener) {
        share(activity, ShareSdk.ShareType.QQZone, image(activity), listener);
    }

    public static void shareWechatImage(Activity activity, ShareCallBackListener listener) {
        share(activity, ShareSdk.ShareType.WXSession, image(activity), listener);
    }

    public static void shareWechatWebPage(Activity activity, ShareCallBackListener listener) {
        share(activity, ShareSdk.ShareType.WXSession, webPage(activity, false), listener);
    }

    public static void shareWechatImageText(Activity activity, ShareCallBackListener listener) {
        share(activity, ShareSdk.ShareType.WXSession, webPage(activity, true), listener);
    }

    /**
     * No GIF is built here: this sends the same launcher-icon image as shareWechatImage.
     */
    public static void shareWechatGif(Activity activity, ShareCallBackListener listener) {
        shareWechatImage(activity, listener);
    }

    public static void shareTimelineImage(Activity activity, ShareCallBackListener listener) {
        share(activity, ShareSdk.ShareType.WXTimeLine, image(activity), listener);
    }

    public static void shareTimelineWebPage(Activity activity, ShareCallBackListener listener) {
        share(activity, ShareSdk.ShareType.WXTimeLine, webPage(activity, false), listener);
    }

    public static void shareTimelineImageText(Activity activity, ShareCallBackListener listener) {
        share(activity, ShareSdk.ShareType.WXTimeLine, webPage(activity, true), listener);
    }
}
