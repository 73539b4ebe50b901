package com.zenberel.delivery.model.registration.form.items.fields

import res.DrawableResourceIds
import app.res.StringResourceIds
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import ru.mibetec.model.courier.local.models.Photo

/**
 * A registration field for driving license photo
 */
class DrivingLicensePhotoField(
    labelTextRes: Int = StringResourceIds.driving_license_photo_label,
    hintTextRes: Int = StringResourceIds.driving_license_photo_hint,
    required: Boolean = false
) : RegistrationSingleImageField(
    param = RegistrationParam.DRIVING_LICENSE_PHOTO,
    labelTextRes = labelTextRes,
    hintTextRes = hintTextRes,
    placeholderRes = DrawableResourceIds.driving_license_photo_placeholder,
    photoType = Photo.Type.DRIVING_LICENSE_PHOTO,
    required = required,
    visible = true
)
