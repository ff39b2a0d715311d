package com.bralefen.baseui.feed.rlw

import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure

/**
 * Publishes a loaded page to the view model's list state: on success [mapper] turns the bean into
 * the page's rows (and updates the model's list), [hasMore] tells whether another page follows;
 * on failure a PageFailure of this type is published instead.
 */
fun <B, T> RlwViewModel<T>.applyPageResult(
    result: Either<Failure, B>,
    type: PageListType,
    mapper: (B) -> List<T>,
    hasMore: (B) -> Boolean
) {
    result.either({ failure ->
        val codeMsg = when (failure) {
            is Failure.FailureCodeMsg -> failure
        }
        failureLiveData.value = PageFailure(type, codeMsg)
    }, { bean ->
        val page = mapper(bean)
        stateLiveData.value = PageList(page, hasMore(bean), type)
    })
}

@JvmName("applyPageResultOf")
fun <B, T> applyPageResult(
    vm: RlwViewModel<T>,
    result: Either<Failure, B>,
    type: PageListType,
    mapper: (B) -> List<T>,
    hasMore: (B) -> Boolean
) = vm.applyPageResult(result, type, mapper, hasMore)

fun <B, T> RlwViewModel<T>.handlePageResult(
    result: Either<Failure, B>,
    type: PageListType,
    mapper: (B) -> List<T>,
    hasMore: (B) -> Boolean
) = applyPageResult(result, type, mapper, hasMore)

@JvmName("handlePageResultOf")
fun <B, T> handlePageResult(
    vm: RlwViewModel<T>,
    result: Either<Failure, B>,
    pageListType: PageListType,
    onSuccess: (B) -> List<T>,
    hasMore: (B) -> Boolean
) = vm.applyPageResult(result, pageListType, onSuccess, hasMore)

fun <B, T> dispatchPageResult(
    vm: RlwViewModel<T>,
    result: Either<Failure, B>,
    type: PageListType,
    parse: (B) -> List<T>,
    hasMore: (B) -> Boolean
) = vm.applyPageResult(result, type, parse, hasMore)

fun <B, T> RlwViewModel<T>.handleResult(
    result: Either<Failure, B>,
    type: PageListType,
    mapper: (B) -> List<T>,
    hasMore: (B) -> Boolean
) = applyPageResult(result, type, mapper, hasMore)

fun <B, T> RlwViewModel<T>.processPageResult(
    result: Either<Failure, B>,
    type: PageListType,
    mapper: (B) -> List<T>,
    hasMore: (B) -> Boolean
) = applyPageResult(result, type, mapper, hasMore)
