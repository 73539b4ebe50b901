package com.zenberel.delivery.model.registration.form.items.fields

import res.DrawableResourceIds
import app.res.StringResourceIds
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationSingleImageField
import ru.mibetec.model.courier.local.models.Photo

/**
 * A registration field for the face photo
 */
class FacePhotoField(
    labelTextRes: Int = StringResourceIds.face_photo_label,
    hintTextRes: Int = StringResourceIds.face_photo_hint,
    placeholderRes: Int = DrawableResourceIds.face_photo_placeholder,
    required: Boolean = false,
    displayStyle: RegistrationSingleImageField.ImageFieldDisplayStyle =
        RegistrationSingleImageField.ImageFieldDisplayStyle.SMALL
) : RegistrationSingleImageField(
    param = RegistrationParam.FACE_PHOTO,
    labelTextRes = labelTextRes,
    hintTextRes = hintTextRes,
    placeholderRes = placeholderRes,
    photoType = Photo.Type.FACE,
    required = required,
    displayStyle = displayStyle,
    visible = true
)
