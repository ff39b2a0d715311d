package com.alvevo.wedding.home.ui;

import com.alvevo.wedding.live.model.FeedBean;
import com.alvevo.wedding.live.model.FeedPosterBean;

import org.jetbrains.annotations.NotNull;

/**
 * Callbacks for feed, poster, praise and cancel-praise taps; all arguments are declared non-null.
 */
public interface FeedItemListener {

    void onFeedMore(@NotNull FeedBean data, boolean isMine);

    void onPosterClick(@NotNull FeedPosterBean poster);


    void onCancelPraiseClick(@NotNull String feedId);

    void onPraiseClick(@NotNull String feedId);
}
