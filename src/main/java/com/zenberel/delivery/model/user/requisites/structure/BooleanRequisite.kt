/*
 * Describes a checkbox requisite with a title resource id and a default state, and moves it
 * between components as a Parcel. writeToParcel and the creator must use the same field order:
 * key, title, then the default as an int.
 */
package com.zenberel.delivery.model.user.requisites.structure

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class BooleanRequisite
    constructor(override val key: String, val title: Int, val default: Boolean = false) : Requisite, Serializable, Parcelable {

        override val type: RequisiteType get() = RequisiteType.CHECKBOX

        override val readableDescription: Int
            get() = title

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(key)
            out.writeInt(title)
            // The Boolean is stored as an int, 1 for true and 0 for false, because it is written
            // with writeInt.
            out.writeInt(if (default) 1 else 0)
        }

        companion object {

            @JvmField val CREATOR: Parcelable.Creator<BooleanRequisite> = BooleanRequisiteParcelCreator()

            class BooleanRequisiteParcelCreator : Parcelable.Creator<BooleanRequisite> {
                // Reads the fields back in write order; any nonzero int becomes true, so 1 gives
                // true and 0 gives false.
                override fun createFromParcel(parcel: Parcel) =
                        BooleanRequisite(parcel.readString(), parcel.readInt(), parcel.readInt() != 0)

                override fun newArray(size: Int) = arrayOfNulls<BooleanRequisite>(size)
            }
        }
    }
