/*
 * Wraps a BooleanRequisite as a profile settings block with a tag, and parcels it by hand so that
 * a custom tag survives the round trip.
 */
package com.zenberel.delivery.model.profile_settings.structure

import android.os.Parcel
import android.os.Parcelable
import com.zenberel.delivery.model.user.requisites.structure.BooleanRequisite

class ProfileSettingsBoolField(val requisite: BooleanRequisite, override val tag: String = requisite.key) : ProfileSettingsBlock {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The requisite is written first and the tag after it. BoolFieldCreator reads them in that
     * same order, so changing either side breaks restoring.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        requisite.writeToParcel(out, flags)
        out.writeString(tag)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileSettingsBoolField> = BoolFieldCreator()
    }

    class BoolFieldCreator : Parcelable.Creator<ProfileSettingsBoolField> {
        override fun createFromParcel(parcel: Parcel): ProfileSettingsBoolField {
            val requisite = BooleanRequisite.CREATOR.createFromParcel(parcel)
            // The non-null assertion throws if the parcel holds a null string at this position.
            val tag = parcel.readString()!!
            return ProfileSettingsBoolField(requisite, tag)
        }

        override fun newArray(size: Int): Array<ProfileSettingsBoolField?> {
            return arrayOfNulls(size)
        }
    }
}
