package ru.mibetec.model.courieractivity

import android.content.Context
import android.content.SharedPreferences
import app.courier.CourierActivityApi
import app.courier.SetCourierActivityBody
import app.clock.Clock
import com.google.gson.JsonArray
import dates.ApiDateFormatter
import ru.mibetec.base.model.network.error.toApiError
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.Duration
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.utils.AuthorizationStateProvider
import ru.mibetec.base.utils.ForegroundStateProvider
import ru.mibetec.base.utils.dateTimePreference
import ru.mibetec.base.utils.subscribeCompletableOnIo
import ru.mibetec.base.utils.subscribeSingleOnIo
import ru.mibetec.model.courieractivity.local.CourierActivityConfig
import ru.mibetec.model.courieractivity.local.CourierActivityConfigNetworkResource
import ru.mibetec.model.courieractivity.local.UserLocation
import ru.mibetec.model.courieractivity.local.UserLocationDao
import app.context.AppSchedulers

/**
 * Взаимодействие с сервером по поводу активности курьера.
 */
class CourierActivityProvider(
    private val api: CourierActivityApi,
    private val authorizationStateProvider: AuthorizationStateProvider,
    private val clock: Clock,
    private val configNetworkResource: CourierActivityConfigNetworkResource,
    private val dao: UserLocationDao,
    private val foregroundStateProvider: ForegroundStateProvider,
    context: Context
) {

    companion object {
        // Таг, используемый при логгировании.
        private const val TAG = "CourierActivityProvider"

        // Ключи для SharedPreferences
        private const val PREFERENCES_TAG = "COURIER_ACTIVITY_PREFERENCES"
        private const val APP_FOREGROUND_TIME_PREF = "LAST_APP_FOREGROUND_TIME_PREF"
        private const val LAST_AVAILABLE_ORDERS_UPDATE_TIME_PREF = "LAST_AVAILABLE_ORDERS_UPDATE_TIME_PREF"
        private const val LAST_APP_LAUNCH_TIME = "LAST_APP_LAUNCH_TIME"
    }

    init {
        // Заливаем все сохраненные локации на сервер сразу после запуска приложения.
        Log.logAssertTagged(TAG, "init start")

        // Only when authorized. Failures are only logged and nothing retries them here.
        if (authorizationStateProvider.isLoggedIn()) {
            getRelevantLocations()
                .doOnSuccess { Log.logAssertTagged(TAG, "after remove locations: ${it.size} locations") }
                .flatMapCompletable { sendLocations(it, true) }
                .subscribe(
                    { Log.logAssertTagged(TAG, "location sent") },
                    { e -> Log.logAssertTagged(TAG, "error during init: ${e.message}") }
                )
        }
    }

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFERENCES_TAG, Context.MODE_PRIVATE)

    var lastAppForegroundTimestamp: DateTime by prefs.dateTimePreference(APP_FOREGROUND_TIME_PREF)
    private var lastAvailableOrdersUpdateTimestamp: DateTime by prefs.dateTimePreference(LAST_AVAILABLE_ORDERS_UPDATE_TIME_PREF)
    private var lastAppLaunchTimestamp: DateTime by prefs.dateTimePreference(LAST_APP_LAUNCH_TIME)

    // Время последней отправки локаций на сервер. Нужно, чтобы соблюдать минимальный интервал между отправками.
    private var lastSaveTime = DateTime(0L)

    // Минимально допустимый интервал между сохранениями.
    private var minSaveInterval: Duration = Duration.standardSeconds(60)

    /**
     * Оставляет только устаревшие локации.
     */
    private fun filterOutdatedLocations(locations: List<UserLocation>): List<UserLocation> {
        // Returns a new list holding only the outdated locations, in their original order. Empty
        // input gives an empty list.
        return mutableListOf<UserLocation>().apply {
            locations.forEach { location -> if (location.isOutdated()) add(location) }
        }
    }

    /**
     * Удаляет устаревшие локации из базы данных и возвращает оставшиеся.
     */
    private fun getRelevantLocations(): Single<List<UserLocation>> {
        return dao.getAllUserLocations()
            .subscribeSingleOnIo()
            .flatMapCompletable { allLocations ->
                Log.logAssertTagged(TAG, "init, have: ${allLocations.size} locations")
                val outdated = filterOutdatedLocations(allLocations)
                Log.logAssertTagged(TAG, "outdated from them is: ${outdated.size} locations")
                // The deletion runs before the second read below, so that read returns only the
                // locations that remain.
                Completable.fromAction { dao.deleteAll(outdated) }
            }
            .andThen(dao.getAllUserLocations())
    }

    /**
     * Устарела ли данная локация: прошло ли уже больше максимально допустимого интервала с ее сохранения.
     */
    private fun UserLocation.isOutdated(now: DateTime = clock.now()): Boolean {
        // Strict comparison: with maxAllowedLocationAge of 600000 ms, a location saved exactly
        // 600000 ms ago is kept and one saved 600001 ms ago is outdated. getCurrentConfig blocks
        // here until a config with data has arrived.
        return now.millis - time > getCurrentConfig().maxAllowedLocationAge.millis
    }

    /**
     * Текущее время: если еще в приложении, то настоящее, если в фоне — время, когда приложение последний раз было на переднем плане.
     */
    val currentTimestamp: DateTime get() = if (foregroundStateProvider.isInForeground) clock.now() else lastAppForegroundTimestamp

    /**
     * Подписывает на загрузку с сервера конфигурационной информации.
     */
    fun observeConfig() : Observable<CourierActivityConfig> = configNetworkResource.observe()
        .filter { it.data != null && !it.state.isUpdating }
        .map { it.data!! as CourierActivityConfig }

    /**
     * Получает конфигурационную информацию синхронно.
     */
    fun getCurrentConfig() =
        configNetworkResource.observe()
            .filter { it.data != null }
            .blockingFirst()
            .data!! as CourierActivityConfig

    /**
     * Сохраняет время запуска приложения на устройстве.
     */
    fun markAppLaunch() {
        lastAppLaunchTimestamp = clock.now()
    }

    /**
     * Сохраняет время, когда приложение было на переднем плане.
     */
    fun markAppForeground() {
        lastAppForegroundTimestamp = clock.now()
    }

    /**
     * Записывает последнее местоположение курьера так, чтобы в ближайшее время оно было отправлено на сервер.
     * Если залогинены, местоположение запишется в БД. После этого либо устаревшие локации удалятся, а остальные
     * отправятся сразу на сервер (если с прошлой отправки прошло больше минимального интервала), либо отправка
     * будет отложена (и локация будет послана позже).
     */
    fun queueLocation(location: UserLocation) {
        Log.logAssertTagged(TAG, "Queuing location to server: $location")

        // В случае разлогина локация никуда не отправляется.
        if (authorizationStateProvider.isLoggedOut()) return

        val locationCompletable = Completable
            .fromAction { dao.insert(location) }
            .subscribeCompletableOnIo()
        val now = clock.now()
        // lastSaveTime starts at the epoch, so the first call after creation always sends.
        val durationFromLastSave = Duration(lastSaveTime, now)
        // Throttled: the location is only stored and goes out with the next call that is not
        // throttled. If the clock goes backwards the duration is negative, which also counts as
        // too early.
        if (durationFromLastSave < minSaveInterval) {
            Log.logAssertTagged(TAG, "Skipping locations save, too early: $durationFromLastSave < $minSaveInterval")
            locationCompletable.subscribe(
                { Log.logAssertTagged(TAG, "locations save success") },
                { e -> Log.logAssertTagged(TAG, "on error during insert of location: ${e.message}") }
            )
        } else {
            // Set before the send finishes, so a failed send still throttles the next interval.
            // The unsent locations stay stored and are retried then.
            lastSaveTime = now
            locationCompletable
                .andThen(getRelevantLocations())
                .doOnSuccess { allowedLocations -> Log.logAssertTagged(TAG, "sending filtered locations: ${allowedLocations.size}") }
                .flatMapCompletable { allowedLocations -> sendLocations(allowedLocations, true) }
                .subscribe(
                    { Log.logAssertTagged(TAG, "locations sent") },
                    { e -> Log.logErrorTagged(TAG, "error in send chain: ${e.message}", e) }
                )
        }
    }

    /**
     * Отсылает данные активности курьера на сервер.
     */
    fun sendLocations(locations: List<UserLocation>,
                      removeAfterSend: Boolean): Completable {
        // Deletes exactly the passed list, and only when subscribed. The code below subscribes to
        // it only after a successful send or an INVALID_PARAMETERS error.
        val removeFromCache = Completable
            .fromAction { dao.deleteAll(locations) }
            .subscribeOn(AppSchedulers.ioBackgroundScheduler)

        // The body is built at subscription time on the io scheduler. The timestamps are therefore
        // read when sending, not when sendLocations is called.
        val sendSingle = Single.fromCallable {
            val updatedLocations = JsonArray().apply {
                locations.forEach { add(it.toJson()) }
            }
            SetCourierActivityBody(ApiDateFormatter.format(lastAvailableOrdersUpdateTimestamp),
                ApiDateFormatter.format(currentTimestamp),
                updatedLocations)
        }.subscribeSingleOnIo()

        return sendSingle
            .flatMapCompletable(api::update)
            .onErrorResumeNext {
                // On INVALID_PARAMETERS the whole batch is deleted and the error still propagates,
                // so these locations are never resent. On any other error they stay in the
                // database and go out with a later send.
                if (it.toApiError().codes.contains(ApiErrorCode.INVALID_PARAMETERS)) {
                    // Значит в наших данных что-то не так: удаляем записи (что сделает removeFromCache) и пробрасываем ошибку.
                    removeFromCache.andThen(Completable.error(it))
                } else {
                    Completable.error(it)
                }
            }
            .andThen(if (removeAfterSend) removeFromCache else Completable.complete())
    }

    /**
     * Отсылает одно местоположение на сервер.
     *
     * @see sendLocations
     */
    fun sendLocation(location: UserLocation, removeAfterSend: Boolean) =
        sendLocations(listOf(location), removeAfterSend)

    /**
     * Обновляет минимальный интервал между сохранениями на сервере.
     */
    fun setMinSaveInterval(interval: Duration) {
        // Takes effect on the next queueLocation. lastSaveTime is not reset.
        minSaveInterval = interval
    }

    /**
     * Ставит время обновления списка доступных заказов.
     */
    fun updateAvailableOrdersTimestamp(timestamp: DateTime) {
        lastAvailableOrdersUpdateTimestamp = timestamp
    }

    /**
     * Обновляет конфигурацию с сервера.
     */
    fun refreshConfig() {
        configNetworkResource.update()
    }

    /**
     * Подписывает на загрузку конфигурации с сервера, если она еще не актуальная.
     */
    fun observeConfigCompletion() : Completable {
        // Completes when the update, if any, is done. The emitted value is discarded.
        return configNetworkResource.updateIfNeeded().ignoreElement()
    }

}
