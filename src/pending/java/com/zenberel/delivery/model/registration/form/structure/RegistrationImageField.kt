/*
 * Base form field for one image registration parameter. It holds an optional bitmap, writes it
 * into RegistrationData under that parameter and reads it back from there. It reports an error
 * only when a required image is missing. Construction throws IllegalStateException unless the
 * parameter's type is IMAGE. width, height, photo and displayStyle are only stored here.
 */
package com.zenberel.delivery.model.registration.form.structure

import android.graphics.Bitmap
import com.zenberel.delivery.model.User
import com.zenberel.delivery.model.registration.ParamType
import com.zenberel.delivery.model.registration.RegistrationData
import com.zenberel.delivery.model.registration.RegistrationParam

abstract class RegistrationImageField(val registrationParam: RegistrationParam,
                                      val width: Int,
                                      val height: Int,
                                      val photo: User.Photo,
                                      val required: Boolean,
                                      val displayStyle: ImageFieldDisplayStyle = ImageFieldDisplayStyle.SMALL,
                                      editable: Boolean,
                                      var bitmap: Bitmap? = null): RegistrationField(editable) {

    init {
        check(registrationParam.paramType == ParamType.IMAGE) {
            "${registrationParam.paramName} is not an image parameter"
        }
    }

    enum class ImageFieldDisplayStyle { SMALL, LARGE, LARGE_CENTERED }

    override fun addToRequest(requestBuilder: RegistrationData) {
        // Writes the bitmap even when it is null.
        requestBuilder.put(registrationParam, bitmap)
    }

    override fun getValidationError(): ValidationError? {
        // Uses isRequired() rather than the required property. It yields REQUIRED_FIELD_EMPTY only
        // when that returns true and no bitmap is set.
        if (isRequired() && bitmap == null) return ValidationError.REQUIRED_FIELD_EMPTY
        return null
    }

    override fun readFromRequest(requestBuilder: RegistrationData) {
        // The safe cast gives null when the value is absent or not a Bitmap, which clears any
        // bitmap held before.
        bitmap = requestBuilder[registrationParam] as? Bitmap
    }
}
