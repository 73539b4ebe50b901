/*
 * Holds nine string resource identifiers as public static ints; each @StringRes mark lets Android
 * lint flag a field passed where a different resource type is expected.
 */
package ru.mibetec.ui.checkin_issues;

import androidx.annotation.StringRes;

public abstract class CheckinIssueStringIds {
  @StringRes
  public static int stringResId1 = 2131886520;

  @StringRes
  public static int stringResId2 = 2131886521;

  @StringRes
  public static int stringResId3 = 2131886895;

  @StringRes
  public static int stringResId4 = 2131887072;

  @StringRes
  public static int stringResId5 = 2131887073;

  @StringRes
  public static int stringResId6 = 2131887074;

  @StringRes
  public static int stringResId7 = 2131887082;

  @StringRes
  public static int stringResId8 = 2131887178;

  @StringRes
  public static int stringResId9 = 2131888550;
}
