/*
 * Describes a file-upload requisite with title, description and help resource ids, a list of
 * accepted MIME types and a size limit. It parcels all six fields in declaration order, and the
 * creator reads them back in that order.
 */
package com.zenberel.delivery.model.user.requisites.structure

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class FileRequisite(override val key: String, val title: Int, val description: Int, val help: Int,
                         val supportedMimeTypes: List<String>, val maxSizeBytes: Int = 10 * 1024 * 1024) : Requisite, Serializable, Parcelable {

    override val type: RequisiteType get() = RequisiteType.FILE

    override val readableDescription: Int
        get() = title

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeInt(title)
        out.writeInt(description)
        out.writeInt(help)
        // The list is written as a string list and rebuilt by createStringArrayList, so it comes
        // back as a new ArrayList.
        out.writeStringList(supportedMimeTypes)
        out.writeInt(maxSizeBytes)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<FileRequisite> = FileRequisiteParcelCreator()

        class FileRequisiteParcelCreator : Parcelable.Creator<FileRequisite> {
            override fun createFromParcel(parcel: Parcel) =
                    FileRequisite(parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                    parcel.createStringArrayList(), parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<FileRequisite>(size)
        }
    }
}
