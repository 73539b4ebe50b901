package com.zenberel.delivery.ui.authorization.registration.blocks

import android.support.v4.media.session.b_2
import org.joda.time.LocalDate

/**
 * birthDate on the fragment must be set before invoke runs.
 */
internal class BirthDatePickerMessage(private val f: RegistrationBirthdayFieldFragment) : () -> Unit {
    override fun invoke() {
        b_2.a(f.field)

        LocalDate.fromCalendarFields(f.birthDate!!.selectedDate)
        throw NullPointerException()
    }
}
