/*
 * Base for form items that hold an optional label and a visibility flag, where each assignment to
 * the flag is pushed to the registered listeners.
 */
package com.zenberel.delivery.model.registration.form.structure

import kotlin.properties.Delegates

abstract class FormElement {

    interface VisibilityListener {
        fun onVisibilityChanged(element: FormElement, visible: Boolean)
    }

    private val listeners = ArrayList<VisibilityListener>()

    var label: String? = null

    /**
     * Listeners fire after every set, even when the value does not change.
     */
    var isVisible: Boolean by Delegates.observable(true) { _, _, newValue ->
        listeners.forEach { it.onVisibilityChanged(this, newValue) }
    }

    fun addListener(listener: VisibilityListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: VisibilityListener) {
        listeners.remove(listener)
    }

    abstract fun validate(param: String) : Boolean

}
