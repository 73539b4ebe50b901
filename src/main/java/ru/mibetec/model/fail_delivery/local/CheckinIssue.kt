/*
 * A reason a check-in can fail, with the return fields it allows, built from the server DTO and
 * passed between Android components as a Parcelable. writeToParcel and CREATOR must keep the same
 * order: id, name, field count, then each field's enum name.
 */
package ru.mibetec.model.fail_delivery.local

import android.os.Parcel
import android.os.Parcelable
import checkin.CheckinIssueDto

data class CheckinIssue(
    val id: Int,
    val name: String,
    val allowedFields: List<ReturnAddressAllowedField>
) : Parcelable {

    /**
     * Id and name are required and throw if null. Unknown field names are dropped, so
     * ["photo_base64", "foo"] gives [PHOTO_BASE64], and a null list gives an empty one.
     */
    constructor(dto: CheckinIssueDto) : this(
        id = dto.id!!,
        name = dto.name!!,
        allowedFields = dto.allowedFields?.mapNotNull { ReturnAddressAllowedField.findByName(it) } ?: emptyList()
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckinIssue> {
            override fun createFromParcel(parcel: Parcel): CheckinIssue {
                return CheckinIssue(
                    id = parcel.readInt(),
                    name = parcel.readString(),
                    allowedFields = parcel.readInt().let { count ->
                        ArrayList<ReturnAddressAllowedField>(count).apply {
                            repeat(count) {
                                // Exact valueOf works here because writeToParcel writes the enum's
                                // own names.
                                add(ReturnAddressAllowedField.valueOf(parcel.readString()))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<CheckinIssue?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        // The count goes first so the reader knows how many strings follow.
        dest.writeInt(allowedFields.size)
        allowedFields.forEach { dest.writeString(it.name) }
    }
}
