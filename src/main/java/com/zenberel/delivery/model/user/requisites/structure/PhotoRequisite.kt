/*
 * Describes a photo requisite. Its `title` and `description` are plain `Int` values, and `title`
 * doubles as `readableDescription`. The camera preview settings come from `PhotoTypeContract`. The
 * class is made `Parcelable` by hand: `writeToParcel` writes every field in a fixed order, and
 * `PhotoRequisiteCreator` reads them back in exactly that order. Any added or reordered field must
 * therefore change both sides together.
 */
package com.zenberel.delivery.model.user.requisites.structure

import android.os.Parcel
import android.os.Parcelable
import ru.mibetec.ui.camera.CameraType
import ru.mibetec.ui.camera.PhotoTypeContract

/**
 * Описание фото-реквизита
 */
data class PhotoRequisite(
        override val key: String,
/**
     * Описание того, зачем или где используется фото. Например, "Паспорт".
 */
        val title: Int,
/**
     * Более развернутое описание того, на что нужно обратить внимание на снимке. Например, страница с фото
 */
        val description: Int,
        override val previewHint: Int = 0,
        override val confirmationHint: Int,
        override val isGalleryAllowed: Boolean,
        override val previewMaskBackground: Int = 0,
        override val previewMaskForeground: Int = 0,
        override val maskPaddingSidePercent: Int = 0,
        override val maskPaddingTopPercent: Int = 0,
        override val preferredCamera: CameraType? = null,
        override val isCameraLockedToPreferred: Boolean = false) : Requisite, PhotoTypeContract {

    /**
     * The short description shown for this requisite is the `title` value itself.
     */
    override val readableDescription: Int
        get() = title

    override val type: RequisiteType
        get() = RequisiteType.PHOTO

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeInt(title)
        out.writeInt(description)
        out.writeInt(previewHint)
        out.writeInt(confirmationHint)
        // Booleans travel as 1 or 0, and the reader treats any non-zero value as true.
        out.writeInt(if (isGalleryAllowed) 1 else 0)
        out.writeInt(previewMaskBackground)
        out.writeInt(previewMaskForeground)
        out.writeInt(maskPaddingSidePercent)
        out.writeInt(maskPaddingTopPercent)
        // The nullable camera is written as a flag followed by the enum name only when one is set.
        // A null camera writes just 0; a set camera writes 1 and then its name. The reader checks
        // the flag before reading a string.
        if (preferredCamera == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(preferredCamera.name)
        }
        out.writeInt(if (isCameraLockedToPreferred) 1 else 0)
    }

    class PhotoRequisiteCreator : Parcelable.Creator<PhotoRequisite> {

        override fun createFromParcel(parcel: Parcel): PhotoRequisite {
            // Arguments are positional in primary-constructor order. A null key fails on `!!`, and
            // `valueOf` throws if the stored name matches no `CameraType` constant.
            return PhotoRequisite(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else CameraType.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PhotoRequisite?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoRequisite> = PhotoRequisiteCreator()
    }

}
