/*
 * Callback for a tap on a related recommended video, passing a non-null UserFeedBean.
 */
package com.alvevo.wedding.home.ui;

import com.alvevo.wedding.live.model.UserFeedBean;

import org.jetbrains.annotations.NotNull;

public interface RelatedClickListener {
    /**
     * 点击关联推荐视频
     * @param bean UserFeedBean
     */
    void onRelatedClick(@NotNull UserFeedBean bean);
}
