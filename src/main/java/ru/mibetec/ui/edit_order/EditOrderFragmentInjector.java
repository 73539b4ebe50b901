/*
 * Static member-injection helper that assigns a PhoneFormat directly to EditOrderFragment's
 * phoneFormatUtils field.
 */
package ru.mibetec.ui.edit_order;

import ru.mibetec.base.formatter.phone.local.PhoneFormat;

public abstract class EditOrderFragmentInjector {
  public static void injectPhoneFormatter(EditOrderFragment adapter, PhoneFormat phoneFormatUtils) {
    adapter.phoneFormatUtils = phoneFormatUtils;
  }
}
