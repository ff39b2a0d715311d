package com.alvevo.wedding.user.ui;

import com.alvevo.wedding.setting.model.CupidExtendInfoBean;

import org.jetbrains.annotations.NotNull;

/**
 * GalleryVideoItemClickListener - 动态视频点击监听接口
 */
public interface GalleryVideoItemClickListener {
    /**
     * 视频项被点击
     *
     * @param newUrl 被点击的视频URL
     */
    void onVideoClick(@NotNull String newUrl);

    /**
     * 添加新视频按钮被点击
     */
    void onVideoAddClick();

    /**
     * 扩展信息被点击
     *
     * @param info 扩展信息对象
     */
    void onExtendInfoClick(@NotNull CupidExtendInfoBean info);
}
