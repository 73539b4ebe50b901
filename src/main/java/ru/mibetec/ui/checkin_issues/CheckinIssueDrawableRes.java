/*
 * Holds one drawable resource identifier as a public static int.
 */
package ru.mibetec.ui.checkin_issues;

public abstract class CheckinIssueDrawableRes {
  public static int drawableResId = 2131166082;
}
