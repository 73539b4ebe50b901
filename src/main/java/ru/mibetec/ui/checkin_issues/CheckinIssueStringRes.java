/*
 * Holds one resource identifier as a public static int, with no resource-type annotation.
 */
package ru.mibetec.ui.checkin_issues;

public abstract class CheckinIssueStringRes {
  public static int stringResId = 2131100597;
}
