/*
 * Callback contract for a link session's start, pause, resume and end, and for users joining,
 * leaving or speaking; only the speaker-change argument is marked nullable.
 */
package com.alvevo.wedding.proom.watch;

import com.alvevo.wedding.user.model.UserInfoBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ProomLinkWatchListener {

	void onLinkStarted();

	void onLinkPaused();

	void onLinkResumed();

	void onLinkEnded();

	void onLinkSpeakerChanged(@Nullable UserInfoBean bean);

	void onLinkUserJoined(@NotNull UserInfoBean bean);

	void onLinkUserLeft(@NotNull UserInfoBean bean);
}
