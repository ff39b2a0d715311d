/*
 * Callback for a tap on a recommendation; the UserFeedBean argument may be null.
 */
package com.alvevo.wedding.home.ui;

import com.alvevo.wedding.live.model.UserFeedBean;

import org.jetbrains.annotations.Nullable;

public interface RecommendClickListener {
    /**
     * @param bean UserFeedBean
     */
    void onRecommendClick(@Nullable UserFeedBean bean);
}
