/*
 * Invokable callback bound to a birthday fragment: checks its field, then converts the picker's
 * selected calendar to a LocalDate.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import java.util.Objects
import org.joda.time.LocalDate

internal class BirthDatePickerMessage(private val f: RegistrationBirthdayFieldFragment) : () -> Unit {
    override fun invoke() {
        Objects.requireNonNull(f.field)

        LocalDate.fromCalendarFields(f.birthDate!!.selectedDate)
        throw NullPointerException()
    }
}
