/*
 * Holds everything a share may carry, filled by setters and read by WXShareAPI.share. That method
 * picks the WeChat object by messageType and copies the title, description and thumbnail onto
 * every message.
 */
package com.bralefen.lib.share.base;

/**
 * What to share. messageType: 1 text, 2 web page, 3 image.
 */
public class ShareParam {

    public static final int TYPE_TEXT = 1;
    public static final int TYPE_WEBPAGE = 2;
    public static final int TYPE_IMAGE = 3;

    /**
     * WXShareAPI treats any value other than 1 and 3 as a web page, so an unset 0 shares webUrl.
     */
    private int messageType;
    private String appName;
    private String title;
    private String description;
    private String text;
    /**
     * Read for web-page shares, including the unset-type case.
     */
    private String webUrl;
    private String imageUrl;
    /**
     * Full image bytes, read only for TYPE_IMAGE.
     */
    private byte[] imageData;
    /**
     * Thumbnail bytes for every type; ShareUtil.bitmapToByteArray(bitmap, 32) produces JPEG bytes
     * aimed at 32 KB or less.
     */
    private byte[] thumbData;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public void setImageData(byte[] imageData) {
        this.imageData = imageData;
    }

    public byte[] getThumbData() {
        return thumbData;
    }

    public void setThumbData(byte[] thumbData) {
        this.thumbData = thumbData;
    }
}
