package com.zenberel.delivery.model.registration.form.items.fields

import res.DrawableResourceIds
import app.res.StringResourceIds
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import ru.mibetec.model.courier.local.models.Photo

/**
 * A registration field for driving license front photo
 */
class DrivingLicenseFrontPhotoField(
    labelTextRes: Int = StringResourceIds.driving_license_front_photo_label,
    hintTextRes: Int = StringResourceIds.driving_license_front_photo_hint,
    placeholderRes: Int = DrawableResourceIds.driving_license_front_photo_placeholder,
    required: Boolean = false
) : RegistrationSingleImageField(
    param = RegistrationParam.DRIVING_LICENSE_FRONT_PHOTO,
    labelTextRes = labelTextRes,
    hintTextRes = hintTextRes,
    placeholderRes = placeholderRes,
    photoType = Photo.Type.DRIVING_LICENSE_FRONT_PHOTO,
    required = required,
    visible = true
)
