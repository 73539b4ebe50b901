/*
 * Wraps one check-in upload so that repeated submits share one in-flight result, and publishes
 * progress as a state stream. Subclasses supply `sendCheckIn`; `submit` starts it and moves the
 * state from WAITING to UPLOADING, then to COMPLETED on success. On error, the code is taken from
 * `ApiException`, or is UNKNOWN_ERROR otherwise. Listed codes end in FAILED with the failed
 * subject kept. Any other code clears the subject, sets the failed-once flag and returns to
 * WAITING, so a later submit sends again.
 */
package ru.mibetec.model.checkin.local

import app.checkin.CheckInResponse
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.SingleSubject
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.utils.verifyDisposable

/**
 * Represents CheckIn API request.
 *
 * @param checkIn CheckIn.
 * @param isFailedAtLeastOnce Is request failed before.
 */
internal abstract class CheckInOfflineRequest(
	val checkIn: CheckIn,
	private var isFailedAtLeastOnce: Boolean
) {

	private var pendingSubject: SingleSubject<CheckInResponse>? = null
	abstract fun sendCheckIn(checkIn: CheckIn): Single<CheckInResponse>
	private val nonRetryableErrorCodes = setOf(
		ApiErrorCode.UNABLE_TO_PERFORM,
		ApiErrorCode.FAR_AWAY_FROM_POINT,
		ApiErrorCode.USER_BANNED,
		ApiErrorCode.INVALID_CHECKIN_METHOD
	)
	fun isFailedAtLeastOnce() = isFailedAtLeastOnce
	enum class State {
		WAITING,
		UPLOADING,
		COMPLETED,
		FAILED
	}

	/**
	 * Seeded with WAITING, so the `!!` in `state` never meets an empty subject.
	 */
	private val stateSubject: BehaviorSubject<State> = BehaviorSubject.create<State>().apply { onNext(State.WAITING) }
	val stateObservable: Observable<State> = stateSubject.hide()
	val state: State get() = stateSubject.value!!

	@Synchronized
	fun submit(): Single<CheckInResponse> {
		// A second call while pending gets the same subject, and after success or a non-retryable
		// failure it replays that outcome instead of resending.
		pendingSubject?.let { return it }

		val responseSubject = SingleSubject.create<CheckInResponse>()
		pendingSubject = responseSubject

		stateSubject.onNext(State.UPLOADING)

		val disposable = sendCheckIn(checkIn).subscribe(
			{ value -> // onSuccess
				synchronized(this) {
					responseSubject.onSuccess(value)
					stateSubject.onNext(State.COMPLETED)
				}
			},
			{ error -> // onError
				synchronized(this) {
					val apiErrorCode =
						(error as? ApiException)?.error?.code ?: ApiErrorCode.UNKNOWN_ERROR
					if (nonRetryableErrorCodes.contains(apiErrorCode)) {
						responseSubject.onError(OfflineRequestException(error, apiErrorCode, false))

						// В этом случае оффлайн запрос принудительно отменяется.
						stateSubject.onNext(State.FAILED)
					} else {
						isFailedAtLeastOnce = true
						responseSubject.onError(OfflineRequestException(error, apiErrorCode, true))
						pendingSubject = null
						stateSubject.onNext(State.WAITING)
					}
				}
			})

		disposable.verifyDisposable()

		return responseSubject
	}
}
