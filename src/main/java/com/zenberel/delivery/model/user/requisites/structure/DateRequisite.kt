/*
 * Describes a date-entry requisite with a hint resource id, flags for whether past and future
 * dates are allowed, and an optional joda-time Period as the initial offset. It parcels these five
 * fields in a fixed order, and the creator reads them back in that same order.
 */
package com.zenberel.delivery.model.user.requisites.structure

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

import org.joda.time.Period

class DateRequisite
constructor(override val key: String, val hint: Int, val isPastAllowed: Boolean = true,
            val isFutureAllowed: Boolean = true, val initialOffset: Period? = null) : Requisite, Serializable, Parcelable {

    override val type: RequisiteType get() = RequisiteType.DATE

    override val readableDescription: Int
        get() = hint

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeInt(hint)
        // Each flag is written as 1 or 0, and the creator treats any nonzero int as true.
        out.writeInt(if (isPastAllowed) 1 else 0)
        out.writeInt(if (isFutureAllowed) 1 else 0)
        // A null offset is written as a null Serializable and read back as null through the
        // nullable cast.
        out.writeSerializable(initialOffset)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<DateRequisite> = DateRequisiteParcelCreator()

        class DateRequisiteParcelCreator : Parcelable.Creator<DateRequisite> {
            override fun createFromParcel(parcel: Parcel) =
                    DateRequisite(parcel.readString(), parcel.readInt(),
                            parcel.readInt() != 0, parcel.readInt() != 0, parcel.readSerializable() as Period?)

            override fun newArray(size: Int) = arrayOfNulls<DateRequisite>(size)
        }
    }
}
