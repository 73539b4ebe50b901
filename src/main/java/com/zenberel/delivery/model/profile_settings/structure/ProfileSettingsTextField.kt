/*
 * Wraps a TextRequisite as a profile settings block and parcels both the requisite and the tag, so
 * a tag that differs from the requisite key is kept.
 */
package com.zenberel.delivery.model.profile_settings.structure

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite

class ProfileSettingsTextField(
    val requisite: TextRequisite,
    override val tag: String = requisite.key
) : ProfileSettingsBlock {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here (requisite, then tag) must match the read order in TextFieldCreator, or
     * restoring fails.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        requisite.writeToParcel(out, flags)
        out.writeString(tag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSettingsTextField> = TextFieldCreator()
    }

    class TextFieldCreator : Parcelable.Creator<ProfileSettingsTextField> {
        override fun createFromParcel(parcel: Parcel): ProfileSettingsTextField {
            val requisite = TextRequisite.CREATOR.createFromParcel(parcel)
            // The non-null assertion throws if the parcel holds a null string here.
            val tag = parcel.readString()!!
            return ProfileSettingsTextField(requisite, tag)
        }

        override fun newArray(size: Int): Array<ProfileSettingsTextField?> {
            return arrayOfNulls(size)
        }
    }
}
