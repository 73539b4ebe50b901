package ru.mibetec.model.region.local

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import org.joda.time.DateTimeZone
import region.RegionDto

@Entity
data class Region(
    @PrimaryKey val id: Int,
    val name: String,
    val lat: Double,
    val lon: Double,
    val timezoneOffsetSeconds: Int,
    val timezoneName: String?,
) {

    /**
     * Room does not persist this lazily computed zone.
     */
    @delegate:Ignore
    val dateTimeZone: DateTimeZone by lazy {
        // Falls back to the fixed UTC offset when the zone name is missing or unknown
        try {
            // A null name makes the `!!` throw, which the catch turns into the offset fallback the
            // same way as an unknown zone id.
            DateTimeZone.forID(timezoneName!!)
        } catch (e: Throwable) {
            // The offset is stored in seconds but Joda wants milliseconds: 10800 becomes
            // 10,800,000 ms, a fixed UTC+3 zone.
            DateTimeZone.forOffsetMillis(timezoneOffsetSeconds * 1000)
        }
    }

    /**
     * Region slug; ids without a slug of their own map to moscow.
     */
    @Ignore
    val slug = when (id) {
        3 -> "spb"
        4 -> "ekaterinburg"
        5 -> "novosibirsk"
        6 -> "kazan"
        7 -> "n_novgorod"
        8 -> "chelyabinsk"
        9 -> "omsk"
        10 -> "rostov"
        11 -> "ufa"
        12 -> "samara"
        13 -> "perm"
        14 -> "volgograd"
        15 -> "saratov"
        16 -> "voronezh"
        17 -> "krasnoyarsk"
        2 -> "krasnodar"
        else -> "moscow"
    }

    /**
     * Throws if any required DTO field is null. Only the timezone name may be absent.
     */
    constructor(dto: RegionDto) : this(
        dto.id!!,
        dto.name!!,
        dto.lat!!,
        dto.lon!!,
        dto.timezoneOffsetSeconds!!,
        dto.timezoneName,
    )
}
