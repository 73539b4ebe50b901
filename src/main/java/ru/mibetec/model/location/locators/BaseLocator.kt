package ru.mibetec.model.location.locators

import android.location.Location
import android.os.Handler
import android.os.Looper
import buildinfo.AppBuildInfo
import java.util.LinkedList
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Seconds
import ru.mibetec.base.logging.logAssertTagged
import ru.mibetec.base.logging.logInfoTagged
import ru.mibetec.base.logging.logWarningTagged
import ru.mibetec.model.location.LocationAgeChecker
import ru.mibetec.model.location.LocationUpdateListener
import ru.mibetec.model.location.LocatorMalfunctionTracker
import app.clock.Clock

/**
 * Tracks active time and recent fixes, rejects mock fixes outside debug builds, and forwards
 * accepted fixes to listeners. start() always runs its body on the main thread.
 */
abstract class BaseLocator protected constructor(
    private val clock: Clock,
    protected var priority: Int,
    protected var trackingInterval: Duration,
    protected var minTrackingInterval: Duration,
    protected val isDisabled: Boolean,
    private val analytics: LocatorMalfunctionTracker,
    private val filter: LocationAgeChecker,
    private val maxTimeToAcquireLocation: Seconds,
    private val malfunctionStatusProvider: LocatorController,
    private var minAccuracy: Long
) {
    /**
     * Evaluated once inside the base constructor. A subclass toString() must therefore not depend
     * on subclass fields, because they are not yet initialized at that point.
     */
    protected val tag = toString()
    private val listeners: MutableList<LocationUpdateListener> = LinkedList()

    private var startTime: DateTime? = null
    /**
     * Sum of finished start/stop sessions only. checkMalfunction adds the running session itself.
     */
    private var totalActiveTime = Duration.standardSeconds(0)
    /**
     * Holds the last 11 fixes, including ones rejected later. It is never cleared, so after the
     * first fix checkMalfunction always returns false for this instance.
     */
    private val recentLocations: MutableList<Location> = LinkedList()

    /** Возвращает true, если локатор в данный момент находится в состоянии получения координат */
    var isStarted = false
        private set

    var isLastLocationMock: Boolean = false
        private set

    var lastLocation: Location? = null
        private set

    protected val handler = Handler(Looper.getMainLooper())

    /**
     * Уведомляет слушателей о смене геолокации
     */
    private fun notifyListeners(location: Location) {
        for (listener in listeners) {
            listener.onLocationChanged(location)
        }
    }

    /**
     * Регистрирует наступление или прекращение ошибки получения геолокации
     */
    private fun updateMalfunctionAnalytics() {
        // Analytics are sent only after a status exists for this class. The stored flag then picks
        // malfunction or ok.
        if (malfunctionStatusProvider.isSuppressed(this)) {
            if (malfunctionStatusProvider.isPending(this)) {
                analytics.recordMalfunction()
            } else {
                analytics.recordOk()
            }
        }
    }

    /** Добавляет слушателя геолокации */
    fun addListener(listener: LocationUpdateListener) {
        // A duplicate add is ignored, so each listener is notified once per fix.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Удаляем слушателя геолокации
     */
    fun removeListener(listener: LocationUpdateListener) {
        listeners.remove(listener)
    }

    /**
     * Проверка ошибки локатора: не пришло ни одной новой геолокации в течение заданного [maxTimeToAcquireLocation]
     */
    fun checkMalfunction(): Boolean {
        // Уже пришла хотя бы одна геолокация - значит, не упал
        if (recentLocations.isNotEmpty()) {
            return false
        }

        // Есть подавление от предудущих падений - не продолжаем проверку
        if (malfunctionStatusProvider.isSuppressed(this)) {
            // Any recorded status for this class ends the check here with true, without measuring
            // time.
            return true
        }

        // С учетом запущенного локатора высчитываем время измерения состояния
        var fullActiveTime = totalActiveTime
        if (isStarted) {
            // Includes the running session, so a locator that has never been stopped can still be
            // flagged.
            val currentActiveTime = Duration(startTime, DateTime.now())
            fullActiveTime = totalActiveTime.plus(currentActiveTime)
        }

        // The threshold is one second under the limit. For example, a 60 s limit flags any active
        // time strictly longer than 59 s.
        val isMalfunctioning = fullActiveTime.isLongerThan(
            maxTimeToAcquireLocation
                .minus(1)
                .toStandardDuration()
        )

        // Если локатор не получил ни одной геолокации в течение maxTimeToAcquireLocation
        if (isMalfunctioning) {
            logWarningTagged(tag, "Locator is malfunctioning")
            // Recorded before reset(), so the holder's next createLocator() already sees it. For
            // PlayServicesLocator, this makes the holder fall back to DefaultLocator.
            malfunctionStatusProvider.setActive(this, true)
            updateMalfunctionAnalytics()

            // Перезапускаем провайдер, если он используется
            if (malfunctionStatusProvider.isActive(this)) {
                logWarningTagged(tag, "resetting locator...")
                // If this instance is the current one, reset() calls stop(), which re-enters this
                // method. The status just recorded makes that nested call return early.
                malfunctionStatusProvider.reset()

                // Отправляем события, чтоб остановить локатор
                for (listener in listeners) {
                    listener.stop()
                }
            }
        }
        return isMalfunctioning
    }

    /**
     * Обрабатывает полученную геолокацию
     */
    fun onLocation(location: Location): Boolean {
        val now = clock.now()

        // Если время геолокации некорректное, то берем текущее время
        if (location.time > now.millis + 60000 || location.time < now.millis - 60000) {
            location.time = now.millis
        }

        // 1. Если статус локатора ещё не записан, отмечаем его как исправный
        var isMockCheckPassed = true
        // Marks the class as working only if no status exists yet. A malfunction recorded earlier
        // is not cleared here.
        if (!malfunctionStatusProvider.isSuppressed(this)) {
            malfunctionStatusProvider.setActive(this, false)
            updateMalfunctionAnalytics()
        }

        // 2. Запоминаем последние полученные локации
        recentLocations.add(location)
        // Capped at 11 entries, with the oldest dropped first. With a full list, 6 or more mock
        // fixes make the majority check below true.
        if (recentLocations.size > 11) {
            recentLocations.removeAt(0)
        }

        // Определяем, сколько из недавно полученных локаций пришли с фейкового провайдера
        val fakeLocationsCount = recentLocations.count { it.isFromMockProvider }

        // Текущая локация фейковая или фейковых среди недавних больше половины
        val isLastCoordsMock = location.isFromMockProvider
            || fakeLocationsCount > (recentLocations.size / 2)

        // 3. Вне отладочной сборки фейковые локации отбрасываются
        if (isLastCoordsMock && !AppBuildInfo.isDebugBuild()) {
            logAssertTagged(tag, "New location is probably fake, skipping")
            isMockCheckPassed = false
        }

        // Reflects rejection, not the mock flag itself, so in a debug build it stays false even
        // for mock fixes.
        isLastLocationMock = !isMockCheckPassed

        // Если локация не отброшена как фейковая, обрабатываем это значение
        var isLocationAccepted = false
        if (isMockCheckPassed) {
            // Only fixes that pass the freshness check against minTrackingInterval update
            // lastLocation and reach listeners.
            if (filter.isFresh(
                    location,
                    minTrackingInterval
                )
            ) {
                // Обновляем текущую геолокацию
                lastLocation = location

                // Уведомляем слушателей
                notifyListeners(location)
                isLocationAccepted = true
            }
        }
        // PlayServicesLocator uses this result to decide whether to adapt its request.
        return isLocationAccepted
    }

    /** Запускает локатор */
    fun start() {
        // Переключаемся на главный поток
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-posts itself and returns before any state changes, so onStart() always runs on
            // the main thread.
            handler.post { start() }
            return
        }
        if (isStarted) {
            return
        }
        isStarted = true
        startTime = DateTime.now()
        logInfoTagged(
            tag, "Start " + this
                    + " with parameters: ti: " + trackingInterval
                    + " min ti: " + minTrackingInterval
                    + " min acc: " + minAccuracy
        )

        // Реализуем запуск локатора в дочернем классе
        onStart()
    }

    /**
     * Останавливает локатор
     */
    fun stop() {
        // Calling stop twice is harmless, since the second call returns here.
        if (!isStarted) {
            return
        }
        isStarted = false

        // Рассчитываем и записываем активное время
        val trackingTime = Duration(startTime, DateTime.now())
        logInfoTagged(tag, "Stop $this after ${trackingTime.millis}ms")
        // Time is added before the malfunction check below, so the check sees this session.
        totalActiveTime = totalActiveTime.plus(trackingTime)

        // Проверяем, не сломался ли локатор
        checkMalfunction()

        // Реализуем остановку локатора в дочернем классе
        onStop()
    }

    /**
     * Обновляет параметры локатора
     */
    fun updateParams(
        priority: Int,
        trackingInterval: Duration,
        minTrackingInterval: Duration,
        minAccuracy: Long
    ) {
        // Unchanged parameters skip the restart.
        val paramsChanged = this.priority != priority
                || this.trackingInterval != trackingInterval
                || this.minTrackingInterval != minTrackingInterval
                || this.minAccuracy != minAccuracy
        if (!paramsChanged) {
            return
        }
        this.priority = priority
        this.trackingInterval = trackingInterval
        this.minTrackingInterval = minTrackingInterval
        this.minAccuracy = minAccuracy
        if (isStarted) {
            // The restart applies the new values. stop() also adds the session time and runs the
            // malfunction check.
            stop()
            start()
        }
    }

    protected abstract fun onStart()

    protected abstract fun onStop()
}
