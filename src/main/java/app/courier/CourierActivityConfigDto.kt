/*
 * Gson model of the courier activity configuration; every field is a nullable Long, so a key
 * missing from the JSON arrives as null.
 */
package app.courier

import com.google.gson.annotations.SerializedName

/**
 * Units follow the key suffixes, meters for accuracy and seconds for ages and intervals, and Gson
 * binds by the annotated key, not the property name.
 */
data class CourierActivityConfigDto(
    @SerializedName("max_allowed_location_accuracy_meters")
    val maxAllowedLocationAccuracyMeters: Long?,

    @SerializedName("max_allowed_location_age_seconds")
    val maxAllowedLocationAgeSeconds: Long?,

    @SerializedName("location_tracking_interval_seconds")
    val locationTrackingIntervalSeconds: Long?,

    @SerializedName("min_location_tracking_interval_seconds")
    val minLocationTrackingIntervalSeconds: Long?,

    @SerializedName("set_courier_activity_interval_seconds")
    val sendCourierActivityIntervalSeconds: Long?
)
