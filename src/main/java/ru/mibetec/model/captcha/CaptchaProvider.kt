/*
 * Holds API calls that fail with a captcha-required error until the user solves or dismisses a
 * captcha, then tells the global error handler whether to retry. The error callback blocks on a
 * shared result subject. reset completes that subject and dismiss fails it. The state stream
 * reports WAITING while a captcha is pending, and IDLE after reset or dismiss.
 */
package ru.mibetec.model.captcha

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.SingleSubject
import java.util.concurrent.TimeUnit
import okhttp3.Request
import en.CaptchaApi
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.CaptchaCompleted
import ru.mibetec.model.analytics.events.CaptchaFailed
import ru.mibetec.model.analytics.events.CaptchaRequestedEvent
import ru.mibetec.model.captcha.local.CaptchaExpectancy

class CaptchaProvider(
    private val api: CaptchaApi,
    private val globalErrorHandler: GlobalErrorHandlerContract
) : CaptchaView {

    /**
     * Replays only the latest state to new observers, and emits nothing until the first captcha is
     * requested or resolved.
     */
    private val stateSubject = BehaviorSubject.create<CaptchaExpectancy>()
    /**
     * Non-null only while a captcha is pending, and shared by every call blocked on it.
     */
    private var resultSubject: SingleSubject<CaptchaResult>? = null

    /**
     * Registered in init, so errors start being routed here as soon as the provider is built.
     */
    private val errorHandler = object : GlobalErrorHandlerContract.ErrorCallback {
        override fun handleError(
            request: Request,
            error: ApiErrorCode
        ): GlobalErrorHandlerContract.Action {
            return if (error != ApiErrorCode.REQUIRED_CAPTCHA) {
                GlobalErrorHandlerContract.Action.NO_ACTION
            } else {
                // Only the call that starts a captcha logs the request event, named after the last
                // URL path segment; calls joining a pending captcha do not.
                if (resultSubject == null) {
                    val apiMethod = request.url.pathSegments.last()
                    Analytics.trackEvent(CaptchaRequestedEvent(apiMethod))
                }
                // A completed captcha makes the handler retry the request; a failure or timeout
                // leaves the error to the caller.
                if (waitForResult() == CaptchaResult.COMPLETED)
                    GlobalErrorHandlerContract.Action.RETRY else GlobalErrorHandlerContract.Action.NO_ACTION
            }
        }
    }

    init {
        globalErrorHandler.registerCallback(errorHandler)
    }

    override fun verify(): Single<String> {
        // A response without a URL makes the returned Single fail with a null-pointer error.
        return api.queryCaptchaUrl().map { it.url!! }
    }

    @Synchronized
    override fun reset() {
        // The event is logged only when a captcha is pending, so repeated resets log it once.
        if (resultSubject != null) {
            Analytics.trackEvent(CaptchaCompleted.INSTANCE)
        }
        resultSubject?.onSuccess(CaptchaResult.COMPLETED)
        // Clearing the subject makes the next captcha error start a new captcha instead of reusing
        // the finished result.
        resultSubject = null
        stateSubject.onNext(CaptchaExpectancy.IDLE)
    }

    override fun dispose() {
        globalErrorHandler.unregisterCallback(errorHandler)
    }

    override fun observeState(): Observable<CaptchaExpectancy> {
        // hide keeps observers from casting the stream back to a subject and pushing states into
        // it.
        return stateSubject.toSerialized().hide()
    }

    @Synchronized
    override fun dismiss() {
        if (resultSubject != null) {
            Analytics.trackEvent(CaptchaFailed.INSTANCE)
        }
        resultSubject?.onSuccess(CaptchaResult.FAILED)
        resultSubject = null
        stateSubject.onNext(CaptchaExpectancy.IDLE)
    }

    /**
     * Synchronized with reset and dismiss so that simultaneous errors share one subject and
     * WAITING is emitted once.
     */
    @Synchronized
    private fun getOrCreateResultSubject(): SingleSubject<CaptchaResult> {
        if (resultSubject == null) {
            resultSubject = SingleSubject.create()
            stateSubject.onNext(CaptchaExpectancy.WAITING)
        }
        return resultSubject!!
    }

    // Blocks until the captcha is completed or failed; gives up as failed after three minutes.
    private fun waitForResult(): CaptchaResult {
        return getOrCreateResultSubject()
            .timeout(3, TimeUnit.MINUTES, Single.just(CaptchaResult.FAILED))
            .blockingGet()
    }

    private enum class CaptchaResult {
        COMPLETED, FAILED
    }
}
