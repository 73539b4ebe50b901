/*
 * Base for a registration field that holds one image for an image-type parameter. The image is
 * written to and read from the bundle as is, and validation only checks that it is present.
 */
package com.zenberel.delivery.model.registration.form.structure

import com.zenberel.delivery.model.registration.ParamType
import com.zenberel.delivery.model.registration.RegistrationImage
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationParamBundle
import ru.mibetec.model.courier.local.models.Photo

/**
 * A field of one photo: its label and hint, the placeholder shown before a photo is taken, and the
 * camera's photo type.
 */
abstract class RegistrationSingleImageField(
    param: RegistrationParam,
    labelTextRes: Int,
    hintTextRes: Int,
    placeholderRes: Int = 0,
    photoType: Photo.Type,
    val required: Boolean,
    val displayStyle: ImageFieldDisplayStyle = ImageFieldDisplayStyle.SMALL,
    visible: Boolean = true,
    var image: RegistrationImage? = null
) : SizedField(labelTextRes, hintTextRes, 0, required, param) {

    val registrationParam = param
    val photo = photoType

    /**
     * Visibility is applied first; construction then fails with IllegalStateException when the
     * parameter's type is not IMAGE.
     */
    init {
        isVisible = visible
        if (registrationParam.paramType != ParamType.IMAGE) {
            throw IllegalStateException("${registrationParam.paramName} is not an image parameter")
        }
    }

    override fun writeToRequest(requestBuilder: RegistrationParamBundle) {
        requestBuilder.put(registrationParam, image)
    }

    override fun validate(): RegistrationField.ValidationError? {
        // isComplete only checks for an image, so an optional field without one passes validation
        // yet is not complete.
        if (isRequired && image == null) {
            return RegistrationField.ValidationError.REQUIRED_FIELD_EMPTY
        }
        return null
    }

    override fun readFromRequest(requestBuilder: RegistrationParamBundle) {
        // A missing or non-image value leaves image null, replacing any earlier image.
        this.image = requestBuilder.get(registrationParam) as? RegistrationImage
    }

    override fun isComplete(): Boolean {
        return image != null
    }

    enum class ImageFieldDisplayStyle {
        SMALL, LARGE, LARGE_CENTERED
    }
}
