package com.zenberel.delivery.ui.authorization.number;

import ru.mibetec.base.formatter.phone.local.PhoneFormat;

public abstract class NumberFragmentMembersInjector
{
  /**
   * Sets the field directly, so phoneFormatUtils must stay non-private.
   */
  public static void injectPhoneFormatter(NumberFragment numberFragment, PhoneFormat phoneFormat)
  {
    numberFragment.phoneFormatUtils = phoneFormat;
  }
}
