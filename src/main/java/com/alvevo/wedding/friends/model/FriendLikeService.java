/*
 * Holds four LiveData channels, each typed as an Either of a FailureCodeMsg and a Boolean. Only
 * likeResult and unlikeResult can be reached through getters, and observers subscribe to those
 * instances.
 */
package com.alvevo.wedding.friends.model;

import androidx.lifecycle.MutableLiveData;

import com.bralefen.kotlin.Either;
import com.bralefen.kotlin.Failure;

import org.jetbrains.annotations.NotNull;

/** 朋友点赞/取消点赞主体逻辑服务
 *
 */
public final class FriendLikeService {

	@NotNull
	private final MutableLiveData<Either<Failure.FailureCodeMsg, Boolean>> addLikeResult = new MutableLiveData<>();

	@NotNull
	private final MutableLiveData<Either<Failure.FailureCodeMsg, Boolean>> removeLikeResult = new MutableLiveData<>();

	@NotNull
	private final MutableLiveData<Either<Failure.FailureCodeMsg, Boolean>> likeResult = new MutableLiveData<>();

	@NotNull
	private final MutableLiveData<Either<Failure.FailureCodeMsg, Boolean>> unlikeResult = new MutableLiveData<>();

	/**
	 * Returns the same final instance every time, so observers registered earlier keep receiving
	 * later posts.
	 */
	@NotNull
	public final MutableLiveData<Either<Failure.FailureCodeMsg, Boolean>> getLikeResult() {
		return likeResult;
	}

	@NotNull
	public final MutableLiveData<Either<Failure.FailureCodeMsg, Boolean>> getUnlikeResult() {
		return unlikeResult;
	}
}
