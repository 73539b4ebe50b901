package com.zenberel.delivery.model.registration.form.items.fields

import app.res.StringResourceIds
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import ru.mibetec.model.courier.local.models.Photo

/**
 * A registration field for the id card back photo
 */
class IdCardBackPhotoField(
    labelTextRes: Int = StringResourceIds.id_card_back_photo_label,
    hintTextRes: Int = 0,
    required: Boolean = false
) : RegistrationSingleImageField(
    param = RegistrationParam.ID_CARD_BACK_PHOTO,
    labelTextRes = labelTextRes,
    hintTextRes = hintTextRes,
    photoType = Photo.Type.ID_CARD_BACK_PHOTO,
    required = required,
    visible = true
)
