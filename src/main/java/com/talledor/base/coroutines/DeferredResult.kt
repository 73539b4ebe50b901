/*
 * Bridges RxJava Single and Completable sources into coroutine Deferred values that start in a
 * scope the caller supplies.
 */
package com.talledor.base.coroutines

import io.reactivex.Completable
import io.reactivex.Single

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.rx2.await

/**
 * The deferSafe functions set data on success and error on failure, leaving the other field null.
 */
data class DeferredResult<T>(val data: T?, val error: Exception?)

/**
 * A failing Single makes the Deferred fail, so awaiting it rethrows the error.
 */
suspend fun <T> Single<T>.defer(scope: CoroutineScope): Deferred<T> = scope.async {
    await()
}

suspend fun Completable.defer(scope: CoroutineScope): Deferred<Unit> = scope.async {
    await()
}

/**
 * Catching Exception inside the async block turns a failed Completable into a result carrying the
 * error.
 */
suspend fun Completable.deferSafe(scope: CoroutineScope): Deferred<DeferredResult<Unit>> =
    scope.async {
        try {
            await()
            DeferredResult(Unit, null)
        } catch (e: Exception) {
            DeferredResult(null, e)
        }
    }

suspend fun <T> Single<T>.deferSafe(scope: CoroutineScope): Deferred<DeferredResult<T>> =
    scope.async {
        try {
            val result = await()
            DeferredResult(result, null)
        } catch (e: Exception) {
            DeferredResult(null, e)
        }
    }
