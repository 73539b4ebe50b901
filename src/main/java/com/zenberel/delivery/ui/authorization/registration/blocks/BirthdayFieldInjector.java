/*
 * Writes the given date formatter straight into the birthday field fragment's field, storing
 * whatever is passed, null included.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks;

import ru.mibetec.base.formatter.datetime.DateFormatter;

public abstract class BirthdayFieldInjector {
    public static void injectBirthday(RegistrationBirthdayFieldFragment registrationBirthdayFieldFragment, DateFormatter dateFormatter) {
        registrationBirthdayFieldFragment.dateFormatter = dateFormatter;
    }
}
