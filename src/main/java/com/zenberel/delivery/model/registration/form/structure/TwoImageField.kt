/*
 * Binds a pair of image parameters to firstValue and secondValue, copying both from and to a
 * bundle. Construction throws IllegalStateException if either parameter's type is not IMAGE, and
 * the first one is checked first. validate objects only when the field is required, while
 * isComplete asks for both images whatever isRequired is.
 */
package com.zenberel.delivery.model.registration.form.structure

import com.zenberel.delivery.model.registration.ParamType
import com.zenberel.delivery.model.registration.RegistrationImage
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationParamBundle
import ru.mibetec.model.courier.local.models.Photo

abstract class TwoImageField(val firstRegistrationParam: RegistrationParam,
                             val secondRegistrationParam: RegistrationParam,
                             labelTextRes: Int,
                             hintTextRes: Int,
                             explanationLayoutRes: Int = 0,
                             val firstPhoto: Photo.Type,
                             val secondPhoto: Photo.Type,
                             required: Boolean,
                             private val optional: Boolean = false,
                             var firstValue: RegistrationImage? = null,
                             var secondValue: RegistrationImage? = null)
    : SizedField(labelTextRes, hintTextRes, explanationLayoutRes, required, firstRegistrationParam, secondRegistrationParam) {

    init {
        if (firstRegistrationParam.paramType != ParamType.IMAGE)
            throw IllegalStateException("${firstRegistrationParam.paramName} is not an image parameter")
        if (secondRegistrationParam.paramType != ParamType.IMAGE)
            throw IllegalStateException("${secondRegistrationParam.paramName} is not an image parameter")
    }

    override fun readFromRequest(requestBuilder: RegistrationParamBundle) {
        // A missing entry, or one that is not a RegistrationImage, sets that side to null, and
        // each side is read on its own.
        firstValue = requestBuilder.get(firstRegistrationParam) as? RegistrationImage
        secondValue = requestBuilder.get(secondRegistrationParam) as? RegistrationImage
    }

    override fun writeToRequest(requestBuilder: RegistrationParamBundle) {
        // Both sides are written even when they are null.
        requestBuilder.set(firstRegistrationParam, firstValue)
        requestBuilder.set(secondRegistrationParam, secondValue)
    }

    override fun validate(): RegistrationField.ValidationError? {
        // One image of two is not enough: with firstValue set and secondValue null, a required
        // field gives REQUIRED_FIELD_EMPTY.
        return if (isRequired && (firstValue == null || secondValue == null))
            RegistrationField.ValidationError.REQUIRED_FIELD_EMPTY
        else
            null
    }

    override fun isComplete(): Boolean {
        // For a field that is not required and has only one image, validate returns null but this
        // returns false.
        return firstValue != null && secondValue != null
    }

}
