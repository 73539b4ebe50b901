/*
 * Member-injection helper that stores the given PhoneFormat in the fragment's phoneFormatUtils
 * field.
 */
package com.zenberel.delivery.ui.checkin.delayed;

import ru.mibetec.base.formatter.phone.local.PhoneFormat;

public abstract class PhoneFormatterInjector {
    public static void injectFormatter(EditPhoneFragment fragment, PhoneFormat phoneFormatUtils) {
        fragment.phoneFormatUtils = phoneFormatUtils;
    }
}
