/*
 * Acts as the delegate behind TurkishWorkingTypeField.type and hands each newly assigned value,
 * even one equal to the old, to the field's notifyListeners.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class TurkishWorkingTypeObserver(
        initialValue: TurkishWorkingType?,
        private val turkishWorkingTypeField: TurkishWorkingTypeField
) : ObservableProperty<TurkishWorkingType?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: TurkishWorkingType?, newValue: TurkishWorkingType?) {
        turkishWorkingTypeField.notifyListeners(newValue)
    }
}
