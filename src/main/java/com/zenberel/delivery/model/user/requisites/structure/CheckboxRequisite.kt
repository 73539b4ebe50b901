/*
 * Describes a checkbox requisite that carries both a title and a description resource id, and
 * parcels them as key, title, description. Its type is CHECKBOX, as for BooleanRequisite, and its
 * readable description is the title, not the description field.
 */
package com.zenberel.delivery.model.user.requisites.structure

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class CheckboxRequisite(override val key: String, val title: Int, val description: Int) : Requisite, Serializable, Parcelable {

    override val type: RequisiteType get() = RequisiteType.CHECKBOX

    override val readableDescription: Int
        get() = title

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeInt(title)
        out.writeInt(description)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<CheckboxRequisite> = CheckboxRequisiteParcelCreator()

        class CheckboxRequisiteParcelCreator : Parcelable.Creator<CheckboxRequisite> {
            // Reads the two ints in write order; swapping them would put the description id into
            // title.
            override fun createFromParcel(parcel: Parcel) =
                    CheckboxRequisite(parcel.readString(), parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<CheckboxRequisite>(size)
        }
    }
}
