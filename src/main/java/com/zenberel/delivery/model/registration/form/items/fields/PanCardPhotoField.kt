package com.zenberel.delivery.model.registration.form.items.fields

import res.DrawableResourceIds
import app.res.StringResourceIds
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import ru.mibetec.model.courier.local.models.Photo

/**
 * A registration field for pan card photo
 */
class PanCardPhotoField(
    labelTextRes: Int = StringResourceIds.pan_card_photo_label,
    hintTextRes: Int = StringResourceIds.pan_card_photo_hint,
    required: Boolean = false
) : RegistrationSingleImageField(
    param = RegistrationParam.PAN_CARD_PHOTO,
    labelTextRes = labelTextRes,
    hintTextRes = hintTextRes,
    placeholderRes = DrawableResourceIds.pan_card_photo_placeholder,
    photoType = Photo.Type.PAN_CARD_PHOTO,
    required = required,
    visible = true
)
