package com.zenberel.delivery.model.registration.form.items.fields

import res.DrawableResourceIds
import app.res.StringResourceIds
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import ru.mibetec.model.courier.local.models.Photo

/**
 * A registration field for the id card front photo
 */
class IdCardFrontPhotoField(
    labelTextRes: Int = StringResourceIds.id_card_front_photo_label,
    hintTextRes: Int = 0,
    placeholderRes: Int = DrawableResourceIds.id_card_front_photo_placeholder,
    required: Boolean = false
) : RegistrationSingleImageField(
    param = RegistrationParam.ID_CARD_FRONT_PHOTO,
    labelTextRes = labelTextRes,
    hintTextRes = hintTextRes,
    placeholderRes = placeholderRes,
    photoType = Photo.Type.ID_CARD_FRONT_PHOTO,
    required = required,
    visible = true
)
