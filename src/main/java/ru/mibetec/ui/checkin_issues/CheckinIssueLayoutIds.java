/*
 * Holds two layout resource identifiers as public static ints marked @LayoutRes.
 */
package ru.mibetec.ui.checkin_issues;

import androidx.annotation.LayoutRes;

public abstract class CheckinIssueLayoutIds {
  @LayoutRes
  public static int layoutResId1 = 2131558480;

  @LayoutRes
  public static int layoutResId2 = 2131558481;
}
