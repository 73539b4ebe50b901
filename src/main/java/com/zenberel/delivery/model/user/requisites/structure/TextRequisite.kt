/*
 * Describes a text requisite: a key, a hint that also serves as `readableDescription`, an input
 * type, and an optional mask and digits. A secondary constructor builds one from a
 * `ParamDescriptor` and accepts only `TEXT` params. Parceling writes the five fields in order, and
 * `TextRequisiteCreator` reads them back in that same order.
 */
package com.zenberel.delivery.model.user.requisites.structure

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import com.zenberel.delivery.model.registration.ParamDescriptor
import com.zenberel.delivery.model.registration.ParamType

/**
 * Описание текстового реквизита
 */
@SuppressLint("ParcelCreator")
data class TextRequisite(
    override val key: String,
    val hint: Int,
    val inputType: Int = InputType.TYPE_CLASS_TEXT,
    val mask: String? = null,
    val digits: String? = null
) : Requisite {

    /**
     * The key comes from `spec.paramName`. The primary constructor runs before the type check, but
     * a non-`TEXT` spec throws, so no object is returned.
     */
    constructor(
        spec: ParamDescriptor,
        hint: Int,
        inputType: Int = InputType.TYPE_CLASS_TEXT,
        mask: String? = null,
        digits: String? = null
    ): this(spec.paramName, hint, inputType, mask, digits) {
        if (spec.paramType != ParamType.TEXT) {
            throw IllegalArgumentException("text param specification required")
        }
    }

    override val readableDescription: Int
        get() = hint

    override val type: RequisiteType
        get() = RequisiteType.TEXT

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeInt(hint)
        out.writeInt(inputType)
        // `writeString` accepts null, so a missing mask or digits value comes back as null after
        // the round trip.
        out.writeString(mask)
        out.writeString(digits)
    }

    class TextRequisiteCreator : Parcelable.Creator<TextRequisite> {

        override fun createFromParcel(parcel: Parcel): TextRequisite {
            // A null key fails on `!!`. The reads follow the write order: key, hint, inputType,
            // mask, digits.
            return TextRequisite(parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TextRequisite?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextRequisite> = TextRequisiteCreator()
    }
}
