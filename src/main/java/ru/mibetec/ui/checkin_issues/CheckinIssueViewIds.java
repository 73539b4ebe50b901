/*
 * Holds ten view identifiers as public static ints; the @IdRes marks let Android lint flag any of
 * them passed where a layout, string or other resource type is expected instead.
 */
package ru.mibetec.ui.checkin_issues;

import androidx.annotation.IdRes;

public abstract class CheckinIssueViewIds {
  @IdRes
  public static int viewId1 = 2131362627;

  @IdRes
  public static int viewId2 = 2131362628;

  @IdRes
  public static int viewId3 = 2131362665;

  @IdRes
  public static int viewId4 = 2131363069;

  @IdRes
  public static int viewId5 = 2131363272;

  @IdRes
  public static int viewId6 = 2131363275;

  @IdRes
  public static int viewId7 = 2131363297;

  @IdRes
  public static int viewId8 = 2131363391;

  @IdRes
  public static int viewId9 = 2131363467;

  @IdRes
  public static int viewId10 = 2131363468;
}
