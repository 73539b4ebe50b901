/*
 * Declares the address confirmation photo field, a RegistrationSingleImageField under the
 * ADDRESS_CONFIRMATION_PHOTO param and photo type, shown LARGE_CENTERED together with an example
 * drawable.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField.ImageFieldDisplayStyle
import resources.R
import ru.mibetec.model.courier.local.models.Photo

/**
 * Unlike the front and back scan fields, this one passes address_confirmation_photo_example
 * positionally right after the hint; the title, hint and required flag keep their defaults.
 */
internal class AddressConfirmationPhotoField2(
        resIdTitle: Int = R.string.form_item_address_confirmation_photo,
        resIdHint: Int = 0,
        isRequired: Boolean = false
) : RegistrationSingleImageField(
        RegistrationParam.ADDRESS_CONFIRMATION_PHOTO, resIdTitle, resIdHint,
        R.drawable.address_confirmation_photo_example, displayStyle = ImageFieldDisplayStyle.LARGE_CENTERED,
        photoType = Photo.Type.ADDRESS_CONFIRMATION_PHOTO, required = isRequired
)
