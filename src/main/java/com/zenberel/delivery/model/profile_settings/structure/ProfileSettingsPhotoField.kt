/*
 * Profile settings block for a PhotoRequisite with a flag for hiding it when not editable. It is
 * parcelled by hand: the requisite goes first and the flag follows as an int.
 */
package com.zenberel.delivery.model.profile_settings.structure

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite

class ProfileSettingsPhotoField(
    val requisite: PhotoRequisite,
    val isHiddenWhenNotEditable: Boolean = false,
) : ProfileSettingsBlock {

    /**
     * The tag is always the requisite key, so only the requisite and the flag are written.
     */
    override val tag: String
        get() = requisite.key

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        requisite.writeToParcel(out, flags)
        out.writeInt(if (isHiddenWhenNotEditable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSettingsPhotoField> = PhotoFieldCreator()
    }

    class PhotoFieldCreator : Parcelable.Creator<ProfileSettingsPhotoField> {
        override fun createFromParcel(parcel: Parcel): ProfileSettingsPhotoField {
            // Kotlin evaluates arguments left to right, so the requisite is read before the flag,
            // matching writeToParcel. Any nonzero int reads as true.
            return ProfileSettingsPhotoField(PhotoRequisite.CREATOR.createFromParcel(parcel), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ProfileSettingsPhotoField?> {
            return arrayOfNulls(size)
        }
    }
}
