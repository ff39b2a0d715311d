/*
 * Callback for a topic feed, invoked with the post or comment element the user clicked.
 */
package com.alvevo.wedding.topic.ui;

import com.alvevo.wedding.live.model.DynamicTopicElementBean;

import org.jetbrains.annotations.NotNull;

public interface TopicFeedClickListener {
    /**
     * 点击帖子或评论
     */
    void onTopicElementClick(@NotNull DynamicTopicElementBean bean);
}
