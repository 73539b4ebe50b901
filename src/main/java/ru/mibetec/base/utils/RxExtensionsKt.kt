/*
 * Kotlin shortcuts for RxJava streams. They observe on the app's main scheduler, subscribe on its
 * IO scheduler, and retry failed Completables and Singles through ExponentialBackoff. By default
 * that retry uses three attempts and a 2-second base delay. Both verifyDisposable forms have empty
 * bodies.
 */
package ru.mibetec.base.utils

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.joda.time.Duration
import app.context.AppSchedulers

// Does nothing.
fun Disposable.verifyDisposable() {
}

fun Completable.observeCompletableOnMain(): Completable = observeOn(AppSchedulers.mainScheduler)
fun <T> Flowable<T>.observeFlowableOnMain(): Flowable<T> = observeOn(AppSchedulers.mainScheduler)
fun <T> Observable<T>.observeObservableOnMain(): Observable<T> = observeOn(AppSchedulers.mainScheduler)
fun <T> Single<T>.observeSingleOnMain(): Single<T> = observeOn(AppSchedulers.mainScheduler)

/**
 * The Joda delay is converted to milliseconds. How the waits grow between retries is decided by
 * ExponentialBackoff.
 */
fun Completable.retryCompletableWithBackoff(maxRetries: Int = 3, delay: Duration = defaultDelay): Completable =
    retryWhen(ExponentialBackoff(maxRetries, delay.millis, TimeUnit.MILLISECONDS))

fun <T> Single<T>.retrySingleWithBackoff(maxRetries: Int = 3, delay: Duration = defaultDelay): Single<T> =
    retryWhen(ExponentialBackoff(maxRetries, delay.millis, TimeUnit.MILLISECONDS))

fun Completable.subscribeCompletableOnIo(): Completable = subscribeOn(AppSchedulers.ioBackgroundScheduler)
fun <T> Single<T>.subscribeSingleOnIo(): Single<T> = subscribeOn(AppSchedulers.ioBackgroundScheduler)

/**
 * The value is delivered only while the emitter is not disposed, so a subscriber that already
 * disposed gets nothing.
 */
fun <T : Any> SingleEmitter<T>.onSuccessIfActive(t: T) {
    if (isDisposed.not()) {
        onSuccess(t)
    }
}

/**
 * This is the default delay for both retry helpers.
 */
private val defaultDelay = Duration.millis(2000L)

/**
 * The extension and this top-level function would both compile to a static
 * verifyDisposable(Disposable) in the same class. The JVM name keeps them apart.
 */
@JvmName("verifyDisposableArgument")
fun verifyDisposable(disposable: Disposable) = disposable.verifyDisposable()
