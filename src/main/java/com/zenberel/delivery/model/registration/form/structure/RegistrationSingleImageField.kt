package com.zenberel.delivery.model.registration.form.structure

import com.zenberel.delivery.model.registration.ParamType
import com.zenberel.delivery.model.registration.RegistrationImage
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationParamBundle
import ru.mibetec.model.courier.local.models.Photo

abstract class RegistrationSingleImageField(
    val registrationParam: RegistrationParam,
    minLength: Int,
    maxLength: Int,
    preferredLength: Int = 0,
    val photo: Photo.Type,
    val required: Boolean,
    val displayStyle: ImageFieldDisplayStyle = ImageFieldDisplayStyle.SMALL,
    isRequired: Boolean,
    var image: RegistrationImage? = null
) : SizedField(minLength, maxLength, preferredLength, isRequired, registrationParam) {

    /**
     * Fails at construction unless the param is an image param.
     */
    init {
        if (registrationParam.paramType != ParamType.IMAGE) {
            throw IllegalStateException("${registrationParam.paramName} is not an image parameter")
        }
    }

    override fun writeToRequest(requestBuilder: RegistrationParamBundle) {
        requestBuilder.put(registrationParam, image)
    }

    /**
     * Checks isRequired, not the required constructor value.
     */
    override fun validate(): RegistrationField.ValidationError? {
        if (isRequired && image == null) {
            return RegistrationField.ValidationError.REQUIRED_FIELD_EMPTY
        }
        return null
    }

    override fun readFromRequest(requestBuilder: RegistrationParamBundle) {
        // A value that is not a RegistrationImage clears the image.
        this.image = requestBuilder.get(registrationParam) as? RegistrationImage
    }

    /**
     * Ignores whether the field is required; only the presence of an image counts.
     */
    override fun isComplete(): Boolean {
        return image != null
    }

    enum class ImageFieldDisplayStyle {
        SMALL, LARGE, LARGE_CENTERED
    }
}
