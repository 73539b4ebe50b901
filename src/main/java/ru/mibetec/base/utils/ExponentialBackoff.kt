/*
 * Turns a stream of errors into a stream of timer signals, in the shape RxJava's retryWhen
 * expects: each error up to maxRetries yields one signal after a delay of baseDelay raised to the
 * attempt number, and the next error after that is rethrown, ending the stream.
 */
package ru.mibetec.base.utils

import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import kotlin.math.pow

class ExponentialBackoff(
    private val maxRetries: Int = 3,
    private val baseDelay: Long = 2,
    private val baseDelayUnits: TimeUnit = TimeUnit.SECONDS
) : Function<Flowable<Throwable>, Flowable<*>> {

    override fun apply(errors: Flowable<Throwable>): Flowable<*> {
        return errors
            .zipWith(Flowable.range(1, maxRetries + 1)) { error, retryCount ->
                checkRetry(error, retryCount.toInt())
            }
            .flatMap { retryIndex ->
                val delay = baseDelay.toDouble().pow(retryIndex.toDouble()).toLong()
                Flowable.timer(delay, baseDelayUnits)
            }
    }

    private fun checkRetry(error: Throwable, retryCount: Int): Int {
        return if (retryCount > maxRetries) {
            // We've exhausted retries, so rethrow the error
            throw error
        } else {
            retryCount
        }
    }
}
