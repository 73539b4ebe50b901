/*
 * Keeps the signed-in courier in memory, starting from the first row the DAO holds. Login,
 * registration, updateCourier and the state-change calls all pass the returned courier through
 * onUserUpdated into one observable property. Assigning that property publishes the value, writes
 * or deletes the stored row, and updates crash-reporting and analytics user data, so every side
 * effect follows from the assignment alone. Logout is a null assignment, made by callers or by the
 * error callback registered at construction when the server reports a dropped or missing session.
 * A last-update timestamp lets refreshCourierIfStale decide whether a reload is due.
 */
package ru.mibetec.model.courier

import android.content.SharedPreferences
import app.clock.Clock
import app.context.ConfigRepository
import app.context.OnLogoutCallback
import courier.remote.ChangeAutoAssignInTaxiModeState
import courier.remote.ChangeWorkingStateRequest
import courier.remote.CourierApi
import courier.remote.DeleteAccountRequest
import courier.remote.LoginRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.subjects.CompletableSubject
import io.reactivex.subjects.PublishSubject
import okhttp3.Request
import org.joda.time.DateTime
import org.joda.time.Minutes
import kotlin.properties.Delegates
import ru.mibetec.base.model.device_id.DeviceIdProvider2
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract
import ru.mibetec.base.utils.AuthorizationStateProvider
import ru.mibetec.base.utils.Optional
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.ProfileEvents.WorkingStatus
import ru.mibetec.model.analytics.events.WorkingStatusChangedEvent
import ru.mibetec.model.analytics.properties.UserProperties.CompletedOrdersNumberUserProperty
import ru.mibetec.model.analytics.properties.UserProperties.CompletedShiftsNumberUserProperty
import ru.mibetec.model.analytics.properties.UserProperties.IsOnlineUserProperty
import ru.mibetec.model.analytics.properties.UserProperties.RegisteredDateUserProperty
import ru.mibetec.model.analytics.properties.UserProperties.UserIdUserProperty
import ru.mibetec.model.analytics.properties.UserProperties.VehicleTypeIdUserProperty
import ru.mibetec.model.courier.local.CourierDao
import ru.mibetec.model.courier.local.models.CourierEntity
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.courier.local.models.LogoutReason

class CourierProvider(
	private val api: CourierApi,
	private val dao: CourierDao,
	private val deviceIdProvider: DeviceIdProvider2,
	private val globalErrorHandler: GlobalErrorHandlerContract,
	private val onLogoutCallback: OnLogoutCallback,
	private val preferences: SharedPreferences,
	private val clock: Clock
) : ConfigRepository, AuthorizationStateProvider {

	// Every change is published, persisted and mirrored to crash reporting and analytics
	var courier: CourierWithRelations? by Delegates.observable(dao.loadAll().firstOrNull()) { _, old, new ->
		subject.onNext(Optional(new))

		if (new != null) {
			// Runs on every non-null assignment, so each update rewrites the stored row.
			dao.insert(new)

			trackAnalytics(new)
			FirebaseCrashlytics.getInstance().setUserId(new.id.toString())
			Analytics.setUserProperty(UserIdUserProperty(new.id))
		} else {
			// The row is deleted and onLogout is fired only when a courier was present, so a
			// second logout just republishes null.
			if (old != null) {
				dao.deleteById(old.id)
				onLogoutCallback.onLogout()
			}
			FirebaseCrashlytics.getInstance().setUserId("")
			Analytics.setUserProperty(UserIdUserProperty(null))
		}
	}
		private set

	/**
	 * Only logout sets this; a later login leaves the previous reason in place.
	 */
	private var logoutReason: LogoutReason? = null
	/**
	 * Null until this instance stores a courier, so a courier restored from the DAO counts as
	 * stale on the first refresh check.
	 */
	private var lastUpdated: DateTime? = null

	private val disposables = CompositeDisposable()

	/**
	 * PublishSubject replays nothing, which is why observeCourier prepends the current value.
	 */
	private val subject: PublishSubject<Optional<CourierWithRelations?>> = PublishSubject.create()

	private val errorHandlerCallback = object : GlobalErrorHandlerContract.ErrorCallback {
		override fun handleError(request: Request, error: ApiErrorCode): GlobalErrorHandlerContract.Action {
			// Session errors arriving while already logged out are ignored, and every other error
			// code passes through untouched.
			if (isLoggedIn()) {
				if (error == ApiErrorCode.SESSION_WAS_DROPPED) {
					logout(LogoutReason.ERROR_ANOTHER_DEVICE)
				} else if (error == ApiErrorCode.NOT_LOGGED_IN) {
					logout(LogoutReason.ERROR_NOT_LOGGED_IN)
				}
			}
			return GlobalErrorHandlerContract.Action.NO_ACTION
		}
	}

	init {
		globalErrorHandler.registerCallback(errorHandlerCallback)
	}

	override fun dispose() {
		disposables.dispose()
		globalErrorHandler.unregisterCallback(errorHandlerCallback)
	}

    /**
     * Only a successful response updates the stored courier; errors leave local state as it was.
     */
    fun changeAutoAssignInTaxiModeState(enabled: Boolean): Single<CourierWithRelations> {
        return api.changeAutoAssignInTaxiModeState(ChangeAutoAssignInTaxiModeState(enabled))
            .doOnSuccess { onUserUpdated(it) }
    }

	fun changeWorkingState(isWorking: Boolean, latitude: Double?, longitude: Double?): Single<CourierWithRelations> {
        return api.changeWorkingState(ChangeWorkingStateRequest(isWorking, latitude, longitude))
            .doOnSuccess { courier ->
                onUserUpdated(courier)

                // The event reflects the requested state, not the isWorking value of the returned
                // courier.
                val workingStatus = if (isWorking) WorkingStatus.WORKING else WorkingStatus.OFFLINE
                Analytics.trackEvent(WorkingStatusChangedEvent(workingStatus))
            }
    }

    /**
     * Completes without touching the cached courier or the preferences.
     */
    fun deleteAccount(code: String): Completable = api.deleteCourierAccount(DeleteAccountRequest(code))

	fun getCurrentCourier() = courier

    fun getLogoutReason(): LogoutReason? = logoutReason

	/**
	 * Unlike updateCourier, the loaded courier is returned but not stored.
	 */
	fun loadCourier(): Single<CourierWithRelations> {
		return api.load(deviceIdProvider.deviceId)
	}

	fun login(
		phone: String, code: String, notificationToken: String?,
		pushService: String?, isAgreedToReceiveMarketingNotifications: Boolean
	): Completable {
		// The Completable finishes only after onUserUpdated has run, so subscribers see
		// isLoggedIn() as true once it completes.
		return api.login(LoginRequest(phone, code, deviceIdProvider.deviceId, notificationToken, pushService, isAgreedToReceiveMarketingNotifications))
			.flatMapCompletable { onUserUpdatedCompletable(it) }
	}

    fun logout(reason: LogoutReason) {
        // Set before the null assignment because observers and onLogout run synchronously inside
        // that assignment and may read getLogoutReason().
        logoutReason = reason

		preferences.edit()
			.remove(AUTHORIZATION_STATE_CONFIG_KEY)
			.apply()

        courier = null
    }

	/**
	 * The first item is the value read when this method is called, followed by every later
	 * assignment.
	 */
	fun observeCourier(): Observable<Optional<CourierWithRelations?>> = subject.hide().startWith(Optional(courier))

	override fun isLoggedIn(): Boolean = getCurrentCourier() != null

	override fun isLoggedOut(): Boolean = getCurrentCourier() == null

	fun onCourierEntityUpdated(courier: CourierEntity) {
		val currentCourier = this.courier
		// Either branch produces a non-null value, so this also fills an empty slot without a
		// prior login.
		this.courier = currentCourier?.copy(entity = courier) ?: CourierWithRelations(entity = courier)
		lastUpdated = clock.now()
	}

	fun onUserUpdated(courier: CourierWithRelations) {
        this.courier = courier
        lastUpdated = clock.now()
    }

	fun register(
		params: Map<String, String>
	): Completable {
		return api.register(params)
			.flatMapCompletable { onUserUpdatedCompletable(it) }
	}

    /**
     * The load starts at once, whether or not anyone subscribes to the returned Completable. Its
     * outcome is cached in a CompletableSubject, so late subscribers still get completion or the
     * error.
     */
    fun updateCourier(): Completable {
        synchronized(this) {
			val result = CompletableSubject.create()
			val completable = object : DisposableCompletableObserver() {
				override fun onComplete() {
					// Each observer removes itself when it finishes, so the composite holds only
					// loads that are still running, and dispose() cancels those.
					disposables.delete(this)
					result.onComplete()
				}

				override fun onError(e: Throwable) {
					disposables.delete(this)
					result.onError(e)
				}
			}
			disposables.add(completable)
			api.load(deviceIdProvider.deviceId)
				.flatMapCompletable { onUserUpdatedCompletable(it) }
				.subscribeWith(completable)
			return result.hide()
		}
    }

	// Reloads the courier when the cached data is older than five minutes
	fun refreshCourierIfStale(): Completable {
		synchronized(this) {
			// Example: last update at 10:00 and now 10:06 gives 6, which is more than 5, so a
			// reload runs. At 10:05:59 the whole-minute count is 5, so the cached courier is kept.
			if (courier != null) lastUpdated.let {
				if (it == null || Minutes.minutesBetween(it, clock.now()).minutes > 5) {
					return updateCourier()
				}
			}
			// A logged-out provider, or a fresh one, completes immediately without a network call.
			return Completable.complete()
		}
	}

	private fun onUserUpdatedCompletable(courier: CourierWithRelations): Completable {
		// fromAction defers storing until the chain reaches this step, so nothing is stored unless
		// the caller subscribes.
		return Completable.fromAction { onUserUpdated(courier) }
	}

	/**
	 * Called on every non-null assignment, so the user properties always match the latest stored
	 * courier.
	 */
	private fun trackAnalytics(courier: CourierWithRelations) {
		Analytics.setUserProperty(IsOnlineUserProperty(courier.isWorking))
		Analytics.setUserProperty(CompletedOrdersNumberUserProperty(courier.statistics.totalOrdersCount))
		Analytics.setUserProperty(CompletedShiftsNumberUserProperty(courier.completedContractsCount))
		Analytics.setUserProperty(RegisteredDateUserProperty(courier.createdAt))
		Analytics.setUserProperty(VehicleTypeIdUserProperty(courier.vehicleTypeId))
	}

    companion object {
        private const val AUTHORIZATION_STATE_CONFIG_KEY = "authorization_id"
    }
}
