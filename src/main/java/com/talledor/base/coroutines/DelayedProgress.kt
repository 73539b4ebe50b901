/*
 * Runs the work beside a timer coroutine that, once delay passes, flags display, shows progress,
 * waits minDuration and hides it; the work then cancels that timer or waits for it.
 */
package com.talledor.base.coroutines

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/**
 * Runs [block] asynchronously and shows progress only if it takes longer than [delay].
 * Once shown, the progress stays visible for at least [minDuration].
 */
suspend fun <T> withDelayedProgressAsync(
    showProgress: suspend () -> Unit,
    hideProgress: (suspend () -> Unit)? = null,
    delay: Duration = 300.milliseconds,
    minDuration: Duration = 1000.milliseconds,
    block: suspend CoroutineScope.() -> T
): Deferred<T> = coroutineScope {
    // Shared by both children and set before showProgress, so once display has begun the work
    // waits for the timer instead of cancelling it.
    var isProgressDisplayed = false
    val progressTimer = launch {
        delay(delay.inWholeMilliseconds)
        isProgressDisplayed = true
        try {
            showProgress()
            delay(minDuration.inWholeMilliseconds)
        } finally {
            // NonCancellable lets hideProgress still run if the timer is cancelled after progress
            // appeared.
            withContext(NonCancellable) { hideProgress?.invoke() }
        }
    }

    async {
        val result = block()
        // With the defaults, work taking 100 ms cancels the timer during its wait, so neither
        // callback runs; work taking 500 ms returns after about 1300 ms.
        if (!isProgressDisplayed) {
            progressTimer.cancel()
        } else {
            progressTimer.join()
        }
        result
    }
}
