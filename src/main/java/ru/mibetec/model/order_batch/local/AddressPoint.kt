/*
 * Describes one address point of a batch: time, address, status, coordinates, optional station
 * details and address ids. It is built from AddressPointDto and can travel as Serializable or
 * Parcelable. writeToParcel and CREATOR must keep the same field order and the same 0/1 null
 * flags, so a new field goes into both at the same position.
 */
package ru.mibetec.model.order_batch.local

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import app.remote.AddressPointDto
import java.io.Serializable
import org.joda.time.DateTime
import ru.mibetec.model.order.local.Point

data class AddressPoint(
        val time: DateTime,
        val address: String,
        val status: Status,
        val latitude: Double,
        val longitude: Double,
        val trainStationType: Point.TrainStationType?,
        var subwayStationColor: Int?,
        val subwayStationName: String?,
        val addressIds: List<String>
) : Serializable, Parcelable {

    /**
     * Throws NullPointerException on a null required field and NoSuchElementException when status
     * matches no Status name ignoring case ("active" gives ACTIVE). The colour gets a "#" prefix,
     * so "FF0000" parses to 0xFFFF0000, and invalid hex throws IllegalArgumentException.
     */
    constructor(dto: AddressPointDto) : this(
            time = DateTime(dto.time!!),
            address = dto.address!!,
            status = Status.values().first { it.name.equals(dto.status, true) },
            latitude = dto.latitude!!.toDouble(),
            longitude = dto.longitude!!.toDouble(),
            trainStationType = dto.trainStationType?.let { Point.TrainStationType.findByName(it) },
            subwayStationName = dto.subwayStationName,
            subwayStationColor = dto.subwayStationColor?.let { Color.parseColor("#$it") },
            addressIds = dto.addressIds!!
    )

    /**
     * Names must match the server's status strings ignoring case, because the DTO constructor
     * finds constants by name; the parcel also stores the name.
     */
    enum class Status { PLANNED, ACTIVE, COMPLETED }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeSerializable(time)
            writeString(address)
            writeString(status.name)
            writeDouble(latitude)
            writeDouble(longitude)

            // Allows to decide whether to write or not train station type
            if (trainStationType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(trainStationType.name)
            }

            // The subway colour uses the same flag scheme; the flag comes before the value so the
            // reader knows whether an int follows.
            if (subwayStationColor == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The !! is needed because subwayStationColor is a var, so Kotlin cannot
                // smart-cast it after the null check.
                writeInt(subwayStationColor!!)
            }
            // writeString accepts null, so the station name needs no flag.
            writeString(subwayStationName)

            writeStringList(addressIds)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AddressPoint> {
            override fun createFromParcel(parcel: Parcel): AddressPoint {
                return parcel.run {
                    // Is read in the same order as it's being written
                    AddressPoint(
                            time = readSerializable() as DateTime,
                            address = readString()!!,
                            status = Status.valueOf(readString()!!),
                            latitude = readDouble(),
                            longitude = readDouble(),
                            trainStationType = if (readInt() == 0) null else Point.TrainStationType.valueOf(readString()!!),
                            subwayStationColor = if (readInt() == 0) null else readInt(),
                            subwayStationName = readString(),
                            addressIds = createStringArrayList()!!
                    )
                }
            }

            override fun newArray(size: Int): Array<AddressPoint?> {
                return arrayOfNulls(size)
            }
        }
    }

}
