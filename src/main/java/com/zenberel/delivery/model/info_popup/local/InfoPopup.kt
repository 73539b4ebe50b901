/*
 * Wraps an InfoPopupType so it can travel in a Parcel. Only the enum name is written, and two
 * instances are equal when their types are equal.
 */
package com.zenberel.delivery.model.info_popup.local

import android.os.Parcel
import android.os.Parcelable

class InfoPopup(val type: InfoPopupType) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoPopup> = InfoPopupCreator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InfoPopup) return false

        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return "InfoPopup(type=$type)"
    }

    class InfoPopupCreator : Parcelable.Creator<InfoPopup> {
        override fun createFromParcel(source: Parcel): InfoPopup {
            // Reads the name back with valueOf. This throws for a missing string, and also for a
            // name that is not an InfoPopupType constant.
            return InfoPopup(InfoPopupType.valueOf(source.readString()!!))
        }

        override fun newArray(size: Int) = arrayOfNulls<InfoPopup?>(size)
    }
}
