/*
 * Passes a page request straight to RecommendService; the callback gets the service's result with
 * nothing added or changed.
 */
package com.alvevo.wedding.home.model

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import com.bralefen.kotlin.PageParamsAny
import com.alvevo.wedding.live.model.FeedsBean

/**
 * 推荐列表的一页
 */
class RecommendUseCase(private val service: RecommendService) {

    fun run(params: PageParamsAny, onResult: (Either<Failure.FailureCodeMsg, FeedsBean>) -> Unit) {
        service.run(params, onResult)
    }
}
