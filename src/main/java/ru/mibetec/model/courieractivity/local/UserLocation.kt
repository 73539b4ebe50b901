/*
 * Holds one location fix as an id, coordinates, accuracy and a time in epoch milliseconds, and
 * turns it into the JSON object sent to the API. Equality and hashing cover all five fields, id
 * included, so the same fix stored under two ids is not equal.
 */
package ru.mibetec.model.courieractivity.local

import android.location.Location
import app.clock.AppClock
import dates.ApiDateFormatter
import util.MathUtils
import com.google.gson.JsonObject
import org.joda.time.DateTime

class UserLocation(
    var id: Long,

    val latitude: Double,

    val longitude: Double,

    val accuracy: Float,

    val time: Long
) {

    /**
     * Creates [UserLocation] from [Location].
     *
     * [AppClock] is used as a source of time.
     *
     * @param location is a source of information
     */
    constructor(location: Location) : this(
        0,
        location.latitude,
        location.longitude,
        location.accuracy,
        AppClock.now().millis
    )

    fun toJson(): JsonObject {
        val json = JsonObject()
        // The millisecond timestamp is wrapped in a DateTime and formatted as an API date string.
        json.addProperty("location_datetime", ApiDateFormatter.format(DateTime(time)))
        json.addProperty("latitude", latitude)
        json.addProperty("longitude", longitude)
        // Accuracy is sent as a whole number through MathUtils.roundToInt.
        json.addProperty("accuracy", MathUtils.roundToInt(accuracy.toDouble()))

        return json
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is UserLocation) return false

        if (id != other.id) return false
        // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which matches the
        // Double hashCode used below.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false
        if (accuracy.compareTo(other.accuracy) != 0) return false
        if (time != other.time) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + accuracy.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserLocation(id=$id, lat=$latitude, lon=$longitude, accuracy=$accuracy, time=$time)"
    }

}
