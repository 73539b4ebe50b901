/*
 * Describes an informational requisite identified only by its key. It reports type TEXT and a
 * readable description of 0, and it parcels just the key.
 */
package com.zenberel.delivery.model.user.requisites.structure

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

class InfoRequisite(override val key: String): Requisite, Serializable, Parcelable {
    override val type: RequisiteType get() = RequisiteType.TEXT

    override fun describeContents() = 0

    /**
     * The class has no title or hint field, so 0 is returned in place of a resource id.
     */
    override val readableDescription: Int
        get() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<InfoRequisite> = InfoRequisiteParcelCreator()

        class InfoRequisiteParcelCreator : Parcelable.Creator<InfoRequisite> {
            override fun createFromParcel(parcel: Parcel) =
                    InfoRequisite(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<InfoRequisite>(size)
        }
    }
}
