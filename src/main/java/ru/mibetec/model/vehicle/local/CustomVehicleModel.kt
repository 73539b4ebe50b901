/*
 * Holds a mutable, user-entered vehicle model (name, tonnage, volume) with value equality and
 * Parcelable support. writeToParcel and CREATOR.createFromParcel must use the same field order:
 * name, a presence flag, the tonnage if present, then volume.
 */
package ru.mibetec.model.vehicle.local

import android.os.Parcel
import android.os.Parcelable

class CustomVehicleModel(
        override var name: String? = null,
        override var tonnage: Int? = null,
        override var volume: String? = null
) :
        VehicleModelInfo,
        Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomVehicleModel) return false

        if (name != other.name) return false
        if (tonnage != other.tonnage) return false
        if (volume != other.volume) return false

        return true
    }

    /**
     * Matches the fields compared in equals, but all three properties are vars, so changing one
     * after the object is used as a hash set element or map key makes it unfindable there.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (tonnage ?: 0)
        result = 31 * result + (volume?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CustomVehicleModel(name=$name, tonnage=$tonnage, volume=$volume)"
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // A leading flag marks whether the tonnage is present
        val tonnage = tonnage
        // For tonnage 5 this writes 1 then 5; for null it writes only 0, so the reader takes a
        // second int only after a nonzero flag.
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
        val CREATOR: Parcelable.Creator<CustomVehicleModel> = object : Parcelable.Creator<CustomVehicleModel> {
            override fun createFromParcel(parcel: Parcel): CustomVehicleModel {
                return CustomVehicleModel(
                        name = parcel.readString(),
                        tonnage = if (parcel.readInt() == 0) null else parcel.readInt(),
                        volume = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<CustomVehicleModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
