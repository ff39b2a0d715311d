package com.alvevo.wedding.user.ui;

import com.alvevo.wedding.setting.model.CupidExtendInfoBean;

import org.jetbrains.annotations.NotNull;

/**
 * GalleryVideoItemClickListener - 动态视频点击监听接口
 */
public interface GalleryVideoItemClickListener {
    /**
     * 视频项的删除按钮被点击
     *
     * @param key 被删除视频的 greet_id
     */
    void onVideoDeleteClick(@NotNull String key);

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
