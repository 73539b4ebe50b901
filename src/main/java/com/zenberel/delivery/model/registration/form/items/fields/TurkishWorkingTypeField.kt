/*
 * Holds the selected working type and copies it to and from the bundle by constant name under
 * WORKING_TYPE. Each assignment to type runs through TurkishWorkingTypeObserver, which calls
 * notifyListeners, so callbacks added with addListener receive the new value.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.RegistrationParamBundle
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import ru.mibetec.base.utils.ListenerRegistry

/**
 * Turkish Working type select field.
 */
internal class TurkishWorkingTypeField : RegistrationField(true, RegistrationParam.WORKING_TYPE) {
    private val listeners2 = ListenerRegistry<TurkishWorkingType?>()
    private val typeDelegate: TurkishWorkingTypeObserver = TurkishWorkingTypeObserver(null, this)

    var type: TurkishWorkingType? by typeDelegate

    override fun writeToRequest(requestBuilder: RegistrationParamBundle) {
        // When type is null, nothing is written under WORKING_TYPE.
        type?.let {
            requestBuilder.put(RegistrationParam.WORKING_TYPE, it.name)
        }
    }

    override fun validate(): ValidationError? {
        return if (isRequired && type == null) {
            ValidationError.REQUIRED_FIELD_EMPTY
        } else {
            null
        }
    }

    override fun readFromRequest(requestBuilder: RegistrationParamBundle) {
        val typeName = requestBuilder[RegistrationParam.WORKING_TYPE] as? String
        // The name must match a constant exactly, such as "FREELANCE". A missing or unknown name
        // yields null, and listeners are notified with that null too.
        type = TurkishWorkingType.values().find { it.name == typeName }
    }

    fun addListener(listener: (TurkishWorkingType?) -> Unit) {
        listeners2.addListener(listener)
    }

    fun removeListener(listener: (TurkishWorkingType?) -> Unit) {
        listeners2.removeListener(listener)
    }

    /**
     * This can also be called directly, which notifies listeners without changing type.
     */
    fun notifyListeners(type: TurkishWorkingType?) {
        listeners2.notifyListeners(type)
    }

    companion object
}
