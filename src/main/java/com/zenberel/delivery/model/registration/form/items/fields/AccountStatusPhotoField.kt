/*
 * Declares the account status photo field, a RegistrationSingleImageField fixed to the
 * ACCOUNT_STATUS_PHOTO param and photo type and shown in the LARGE_CENTERED style.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField.ImageFieldDisplayStyle
import resources.R
import ru.mibetec.model.courier.local.models.Photo

/**
 * The title defaults to the account status photo string, the hint to 0 and required to false, with
 * isRequired passed on as required.
 */
internal class AccountStatusPhotoField(
        resIdTitle: Int = R.string.form_item_account_status_photo,
        resIdHint: Int = 0,
        isRequired: Boolean = false
) : RegistrationSingleImageField(
        RegistrationParam.ACCOUNT_STATUS_PHOTO, resIdTitle, resIdHint, displayStyle = ImageFieldDisplayStyle.LARGE_CENTERED,
        photoType = Photo.Type.ACCOUNT_STATUS_PHOTO, required = isRequired
)
