/*
 * Describes an options-list requisite made of a key and a hint resource id, and the hint also
 * serves as its readable description. It parcels the key and then the hint, and the creator reads
 * them back in that order.
 */
package com.zenberel.delivery.model.user.requisites.structure

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

/**
 * As a data class, its equals and hashCode compare key and hint.
 */
data class OptionsListRequisite(override val key: String, val hint: Int) : Requisite, Serializable, Parcelable {

    override val type: RequisiteType get() = RequisiteType.OPTIONS_LIST

    override val readableDescription: Int
        get() = hint

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeInt(hint)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<OptionsListRequisite> = OptionsListRequisiteParcelCreator()

        class OptionsListRequisiteParcelCreator : Parcelable.Creator<OptionsListRequisite> {
            // Reads the key and then the hint, matching the order used by writeToParcel.
            override fun createFromParcel(parcel: Parcel) =
                    OptionsListRequisite(parcel.readString(), parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<OptionsListRequisite>(size)
        }
    }
}
