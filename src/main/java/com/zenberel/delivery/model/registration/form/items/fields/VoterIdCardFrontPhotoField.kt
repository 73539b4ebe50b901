package com.zenberel.delivery.model.registration.form.items.fields

import app.res.StringResourceIds
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import ru.mibetec.model.courier.local.models.Photo

/**
 * A registration field for the front photo of the voter id card
 */
class VoterIdCardFrontPhotoField(
    labelTextRes: Int = StringResourceIds.voter_id_card_front_photo_label,
    hintTextRes: Int = 0,
    required: Boolean = false,
) : RegistrationSingleImageField(
    param = RegistrationParam.VOTER_ID_CARD_FRONT_PHOTO,
    labelTextRes = labelTextRes,
    hintTextRes = hintTextRes,
    photoType = Photo.Type.VOTER_ID_CARD_FRONT_PHOTO,
    required = required,
    visible = true,
)
