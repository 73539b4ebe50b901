package ru.mibetec.model.courieractivity.local

import app.courier.CourierActivityConfigDto
import org.joda.time.Duration

/**
 * Config for courier activity tracking.
 */
data class CourierActivityConfig(
    /**
     * Local primary key of the single config entry
     */
    val localId: Long? = null,

    /**
     * Version of the config
     */
    val paramsVersion: Long = 0,

    /**
     * Max allowed location accuracy in meters.
     */
    val maxAllowedLocationAccuracyMeters: Long = 250,

    /**
     * Max age of location. Location older than this is considered obsolete.
     */
    val maxAllowedLocationAge: Duration = defaultMaxAllowedLocationAge,

    /**
     * Interval of location tracking.
     */
    val locationTrackingInterval: Duration = defaultLocationTrackingInterval,

    /**
     * Min interval of location tracking.
     */
    val minLocationTrackingInterval: Duration = defaultMinLocationTrackingInterval,

    /**
     * Interval between sending courier activity.
     */
    val sendCourierActivityInterval: Duration = defaultSendCourierActivityInterval
) {

    /**
     * Maps a server dto, and each missing field falls back to the same default as the primary
     * constructor. For example, locationTrackingIntervalSeconds 45 gives 45 s, and null gives 30
     * s. The accuracy fallback 250 is repeated here and must match. paramsVersion is always 0 and
     * localId stays null.
     */
    constructor(dto: CourierActivityConfigDto) : this(
        paramsVersion = 0,
        maxAllowedLocationAccuracyMeters = dto.maxAllowedLocationAccuracyMeters ?: 250,
        maxAllowedLocationAge = dto.maxAllowedLocationAgeSeconds
            ?.let { fromSeconds(it) }
            ?: defaultMaxAllowedLocationAge,
        locationTrackingInterval = dto.locationTrackingIntervalSeconds
            ?.let { fromSeconds(it) }
            ?: defaultLocationTrackingInterval,
        minLocationTrackingInterval = dto.minLocationTrackingIntervalSeconds
            ?.let { fromSeconds(it) }
            ?: defaultMinLocationTrackingInterval,
        sendCourierActivityInterval = dto.sendCourierActivityIntervalSeconds
            ?.let { fromSeconds(it) }
            ?: defaultSendCourierActivityInterval
    )

    private companion object {

        // Both constructors use these, so server fallbacks and plain defaults agree; 180 s is
        // three minutes.
        private val defaultMaxAllowedLocationAge = Duration.standardSeconds(180)
        private val defaultLocationTrackingInterval = Duration.standardSeconds(30)
        private val defaultMinLocationTrackingInterval = Duration.standardSeconds(20)
        private val defaultSendCourierActivityInterval = Duration.standardSeconds(30)

        // Server values are whole seconds, so 90 becomes 90 000 ms.
        private fun fromSeconds(value: Long): Duration {
            return Duration.standardSeconds(value)
        }
    }

}
