package ru.mibetec.base.formatter.phone.local

/**
 * Told on each change of a phone field bound with bindCallback: whether the mask is filled, the
 * normalized number ("" when there is none) and the text shown in the field.
 */
interface PhoneValueListener {
    fun onValueChanged(complete: Boolean, value: String, formatted: String)
}
