/*
 * Binds one file parameter to the nullable file property, copying it from and to a bundle. It
 * reports REQUIRED_FIELD_EMPTY when a required field has no file. Construction throws
 * IllegalStateException unless the parameter's type is FILE, and the size limits, MIME types and
 * maxSize are only stored here.
 */
package com.zenberel.delivery.model.registration.form.structure

import com.zenberel.delivery.model.registration.ParamType
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationParamBundle
import java.io.File

/**
 * maxSize defaults to 10 * 1024 * 1024, which is 10,485,760.
 */
abstract class FileField(val registrationParam: RegistrationParam,
                         val width: Int,
                         val height: Int,
                         val minWidth: Int,
                         val minHeight: Int = 0,
                         val supportedMimeTypes: List<String>,
                         required: Boolean,
                         var file: File? = null,
                         val maxSize: Int = 10 * 1024 * 1024 /* 10 Mb */)
    : RegistrationField(required, registrationParam) {

    init {
        if (registrationParam.paramType != ParamType.FILE)
            throw IllegalStateException("${registrationParam.paramName} is not a file parameter")
    }

    override fun readFromRequest(requestBuilder: RegistrationParamBundle) {
        // Anything that is not a File, a missing entry included, clears file to null.
        file = requestBuilder.get(registrationParam) as? File
    }

    override fun writeToRequest(requestBuilder: RegistrationParamBundle) {
        requestBuilder.set(registrationParam, file)
    }

    override fun validate(): RegistrationField.ValidationError? {
        // A field that is not required passes with no file.
        return if (isRequired && file == null)
            RegistrationField.ValidationError.REQUIRED_FIELD_EMPTY
        else
            null
    }

    fun hasFile(): Boolean {
        return file != null
    }

}
