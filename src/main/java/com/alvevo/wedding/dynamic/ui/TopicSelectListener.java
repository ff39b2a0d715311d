/*
 * One callback receiving the chosen topic bean; @NotNull marks that null must not be passed.
 */
package com.alvevo.wedding.dynamic.ui;

import com.alvevo.wedding.live.model.DynamicTopicElementBean;

import org.jetbrains.annotations.NotNull;

public interface TopicSelectListener {
    void onTopicSelected(@NotNull DynamicTopicElementBean topic);

}
