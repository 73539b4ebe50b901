/*
 * Room row for a vehicle model keyed by the pair (id, typeId), where typeId must match an existing
 * vehicle_types id. It implements VehicleModelInfo with immutable fields and can be built from a
 * network DTO under a given type. Its Parcelable layout matches CustomVehicleModel's
 * name/flag/tonnage/volume sequence, with id and typeId written first.
 */
package ru.mibetec.model.vehicle.local

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.ForeignKey
import remote.VehicleModelDto

@Entity(
        tableName = "vehicle_models",
        primaryKeys = ["id", "typeId"],
        foreignKeys = [
            ForeignKey(entity = VehicleType::class, parentColumns = ["id"], childColumns = ["typeId"])]
)
class VehicleModel(
        val id: Int,
        val typeId: Int,
        override val name: String,
        override val tonnage: Int?,
        override val volume: String?) : VehicleModelInfo, Parcelable {

    /**
     * Takes typeId from the caller rather than the DTO; a DTO with a null id or name throws
     * NullPointerException here.
     */
    constructor(typeId: Int, model: VehicleModelDto) : this(
            id = model.id!!,
            typeId = typeId,
            name = model.name!!,
            tonnage = model.tonnage,
            volume = model.volume
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VehicleModel) return false

        if (id != other.id) return false
        if (typeId != other.typeId) return false
        if (name != other.name) return false
        if (tonnage != other.tonnage) return false
        if (volume != other.volume) return false

        return true
    }

    /**
     * Combines all five properties compared in equals, so equal models hash alike.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + typeId
        result = 31 * result + name.hashCode()
        result = 31 * result + (tonnage?.hashCode() ?: 0)
        result = 31 * result + (volume?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VehicleModel(id=$id, typeId=$typeId, name=$name, tonnage=$tonnage, volume=$volume)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(typeId)
        out.writeString(name)
        // A leading flag marks whether the tonnage is present
        val tonnage = tonnage
        if (tonnage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tonnage)
        }
        out.writeString(volume)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VehicleModel> = object : Parcelable.Creator<VehicleModel> {
            // Reads in writeToParcel order: id, typeId, name, flag, optional tonnage, volume; a
            // null name in the parcel throws NullPointerException.
            override fun createFromParcel(parcel: Parcel) = VehicleModel(
                    id = parcel.readInt(),
                    typeId = parcel.readInt(),
                    name = parcel.readString()!!,
                    tonnage = if (parcel.readInt() == 0) null else parcel.readInt(),
                    volume = parcel.readString()
            )

            override fun newArray(size: Int): Array<VehicleModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
