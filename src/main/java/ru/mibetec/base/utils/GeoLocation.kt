/*
 * A latitude and longitude pair that can be put into a Parcel. writeToParcel and createFromParcel
 * must keep the same order: latitude first, then longitude.
 */
package ru.mibetec.base.utils

import android.os.Parcel
import android.os.Parcelable

data class GeoLocation(val latitude: Double, val longitude: Double) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GeoLocation> {
        override fun createFromParcel(parcel: Parcel): GeoLocation {
            // Kotlin evaluates arguments left to right, so the first readDouble supplies the
            // latitude, matching the write order.
            return GeoLocation(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<GeoLocation?> {
            return arrayOfNulls(size)
        }
    }
}
