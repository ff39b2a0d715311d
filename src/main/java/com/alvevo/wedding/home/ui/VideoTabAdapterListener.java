package com.alvevo.wedding.home.ui;

import com.alvevo.wedding.live.model.UserFeedBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Click and play-state callbacks may pass a null bean; the attached holder is declared non-null.
 */
public interface VideoTabAdapterListener {

    /**
     * 视频item私信点击
     *
     * @param bean UserFeedBean
     */
    void onSixinClick(@Nullable UserFeedBean bean);

    /**
     * 视频item用户资料点击
     *
     * @param bean UserFeedBean
     */
    void onProfileClick(@Nullable UserFeedBean bean);

    /**
     * 视频playerview添加
     *
     * @param holder VideoTabViewHolder
     */
    void onViewHolderAttached(@NotNull VideoTabViewHolder holder);


    /**
     * 发起通话
     *
     * @param isVoice 是否语音
     * @param bean   UserFeedBean
     */
    void onCallClick(boolean isVoice, @Nullable UserFeedBean bean);

}
