/*
 * Acts as the delegate behind PromoCodeField.validationState and forwards each state change to the
 * field's validationSubject.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class PromoCodeObserver(
        initialValue: PromoCodeField.ValidationState,
        private val promoCodeField: PromoCodeField
) : ObservableProperty<PromoCodeField.ValidationState>(initialValue) {
    override fun afterChange(property: KProperty<*>,
                             oldValue: PromoCodeField.ValidationState,
                             newValue: PromoCodeField.ValidationState) {
        // This runs after every assignment, even when the new value equals the old one, so a
        // repeated state is emitted again.
        promoCodeField.validationSubject.onNext(newValue)
    }
}
