/*
 * Text field bound to one TEXT parameter. The raw text is kept in value and passed through
 * transform only when written to the bundle. Validation runs the custom validator before the
 * required check, and each assignment notifies listeners through onValueChanged.
 */
package com.zenberel.delivery.model.registration.form.structure

import com.zenberel.delivery.model.registration.ParamDescriptor
import com.zenberel.delivery.model.registration.ParamType
import com.zenberel.delivery.model.registration.RegistrationParamBundle
import ru.mibetec.base.utils.ListenerRegistry
import kotlin.properties.Delegates

open class RegistrationTextField(
    val spec: ParamDescriptor,
    required: Boolean, val inputType: Int = 1, val hint: Int,
    val lines: Int = 0, val placeHolder: String? = null,
    val format: String? = null,
    mask: Mask? = null,
    private val transform: (String?) -> String? = { it },
    private val validate: (String?, String?) -> RegistrationField.ValidationError? = { _, _ -> null }
) : RegistrationField(required, spec) {

    // The mask passed to the constructor is not kept
    val mask: Mask?
        get() = null

    private val valueRelay: ListenerRegistry<String?> = ListenerRegistry()

    // Fires on every assignment, including assignments from readFromRequest and repeats of the
    // same text.
    var value: String? by Delegates.observable(null) { _, _, newValue ->
        onValueChanged(newValue)
    }

    init {
        if (spec.paramType != ParamType.TEXT) {
            throw IllegalStateException("${spec.paramName} is not a text parameter")
        }
    }

    override fun writeToRequest(requestBuilder: RegistrationParamBundle) {
        requestBuilder.put(spec, transform(value))
    }

    override fun validate(): RegistrationField.ValidationError? {
        // The custom validator runs first, so its error wins over REQUIRED_FIELD_EMPTY; text that
        // is only whitespace counts as empty.
        validate(value, placeHolder)?.let { return it }
        if (isRequired && (value.isNullOrBlank())) {
            return RegistrationField.ValidationError.REQUIRED_FIELD_EMPTY
        }
        return null
    }

    override fun readFromRequest(requestBuilder: RegistrationParamBundle) {
        // A value that is not a String becomes null, and listeners are still notified.
        value = requestBuilder.get(spec) as? String
    }

    /**
     * Called on the field's first focus (the text block's presenter calls it once); a field that
     * reacts to it overrides this.
     */
    open fun onFocused() {}

    // An override that does not call super stops the valueRelay notifications.
    open fun onValueChanged(newValue: String?) {
        valueRelay.notifyListeners(newValue)
    }

    abstract class Mask
}
