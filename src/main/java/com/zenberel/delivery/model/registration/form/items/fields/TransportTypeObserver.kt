/*
 * Acts as a delegate that calls onFieldChanged after every assignment, including ones that keep
 * the same value; the values themselves are not passed on.
 */
package com.zenberel.delivery.model.registration.form.items.fields

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class TransportTypeObserver(
        initialValue: Int?,
        private val onFieldChanged: () -> Unit
) : ObservableProperty<Int?>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) {
        onFieldChanged()
    }
}
