/*
 * Declares the field for the front scan of the address confirmation, a
 * RegistrationSingleImageField fixed to the ADDRESS_CONFIRMATION_FRONT_PHOTO param and photo type
 * and shown LARGE_CENTERED.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField.ImageFieldDisplayStyle
import resources.R
import ru.mibetec.model.courier.local.models.Photo

/**
 * The title defaults to the front scan string, the hint to 0 and required to false; only these
 * three can be changed by callers.
 */
internal class AddressConfirmationFrontPhotoField(
        resIdTitle: Int = R.string.form_item_front_scan_address_confirmation_photo,
        resIdHint: Int = 0,
        isRequired: Boolean = false
) : RegistrationSingleImageField(
        RegistrationParam.ADDRESS_CONFIRMATION_FRONT_PHOTO, resIdTitle, resIdHint, displayStyle = ImageFieldDisplayStyle.LARGE_CENTERED,
        photoType = Photo.Type.ADDRESS_CONFIRMATION_FRONT_PHOTO, required = isRequired
)
