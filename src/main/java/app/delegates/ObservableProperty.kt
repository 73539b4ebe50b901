/*
 * Holds one value for a delegated property; each assignment first goes through beforeChange, which
 * can veto it, is then stored, and afterChange then sees the old and new values.
 */
package app.delegates

import kotlin.reflect.KProperty

abstract class ObservableProperty(private var value: Any?) : PropertyDelegate<Any?, Any?> {
    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>
    ): Any? {
        return value
    }

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        value: Any?
    ) {
        val oldValue = this.value
        // A false result leaves the stored value untouched and skips afterChange.
        if (!beforeChange(property, oldValue, value)) return
        this.value = value
        afterChange(property, oldValue, value)
    }

    protected open fun beforeChange(
        property: KProperty<*>,
        oldValue: Any?,
        newValue: Any?
    ): Boolean = true

    protected open fun afterChange(
        property: KProperty<*>,
        oldValue: Any?,
        newValue: Any?
    ) = Unit

    override fun toString(): String = "ObservableProperty(value=$value)"
}
