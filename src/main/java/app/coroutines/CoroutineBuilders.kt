/*
 * Starts suspend blocks directly on the calling thread, with no dispatcher, and turns their
 * immediate outcome into a completion or a return value. The startUnconfined overloads install the
 * completion's thread context only for the synchronous part of the run. They resume the completion
 * only when the block did not suspend. The runSuspendBlock functions hand the immediate result to
 * a ScopeCoroutine, which finishes, waits for children or surfaces a failure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

// These helpers rely on internal kotlinx.coroutines API, hence the suppressed visibility checks.

/**
 * Runs the block in the current thread within the context of [completion]
 * and resumes [completion] with the result unless the block suspended.
 */
public fun <R> (suspend () -> R).startUnconfined(completion: Continuation<R>) {
  // probeCoroutineCreated may wrap completion for debug probes, so the returned continuation, not
  // completion itself, is the one resumed below.
  val actualCompletion = probeCoroutineCreated(completion)
  val value = try {
    val context = completion.context
    val oldValue = updateThreadContext(context, null)
    try {
      startCoroutineUninterceptedOrReturn(actualCompletion)
    } finally {
      restoreThreadContext(context, oldValue)
    }
  } catch (e: Throwable) {
    // A synchronous throw reaches the completion as a failure instead of propagating to the
    // caller.
    actualCompletion.resumeWith(Result.failure(e))
    return
  }
  // A suspended block completes actualCompletion itself when resumed later, so resuming here too
  // would complete it twice.
  if (value !== COROUTINE_SUSPENDED) {
    @Suppress("UNCHECKED_CAST")
    actualCompletion.resumeWith(Result.success(value as R))
  }
}

public fun <T, R> (suspend T.() -> R).startUnconfined(
  receiver: T,
  completion: Continuation<R>
) {
  val actualCompletion = probeCoroutineCreated(completion)
  val value = try {
    val context = completion.context
    val oldValue = updateThreadContext(context, null)
    try {
      startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
    } finally {
      restoreThreadContext(context, oldValue)
    }
  } catch (e: Throwable) {
    actualCompletion.resumeWith(Result.failure(e))
    return
  }
  if (value !== COROUTINE_SUSPENDED) {
    @Suppress("UNCHECKED_CAST")
    actualCompletion.resumeWith(Result.success(value as R))
  }
}

internal fun <T, R> runSuspendBlock(coroutine: ScopeCoroutine<R>, param: T, block: suspend (T) -> R): Any? = try {
  block.startCoroutineUninterceptedOrReturn(param, coroutine)
} catch (e: Throwable) {
  CompletedExceptionally(e)
}.let { result ->
  when {
    result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
    else -> {
      // A thrown block arrives wrapped as CompletedExceptionally, so both outcomes go through
      // makeCompletingOnce.
      val state = coroutine.makeCompletingOnce(result)
      when {
        // Children are still running and the coroutine resumes the caller once they finish, so
        // this reports suspension.
        state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
        state is CompletedExceptionally -> throw state.cause
        else -> state.unboxState()
      }
    }
  }
}

internal fun <T, R> runSuspendBlockTimeout(coroutine: ScopeCoroutine<R>, param: T, block: suspend (T) -> R): Any? = try {
  block.startCoroutineUninterceptedOrReturn(param, coroutine)
} catch (e: Throwable) {
  CompletedExceptionally(e)
}.let { result ->
  when {
    result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
    else -> {
      val state = coroutine.makeCompletingOnce(result)
      when {
        state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
        state is CompletedExceptionally -> {
          val ex = state.cause
          // A timeout fired by this very coroutine does not fail the call: the block's own value
          // or exception wins. Example: the block returns 5 as the timeout fires, state holds the
          // timeout, result is 5, so 5 is returned.
          if (ex is TimeoutCancellationException && ex.coroutine === coroutine) {
            when {
              result is CompletedExceptionally -> throw result.cause
              else -> result
            }
          } else {
            throw ex
          }
        }
        else -> state.unboxState()
      }
    }
  }
}
