/*
 * One shared instance with no state; the private constructor blocks any other.
 */
package ru.mibetec.ui.announcement.flow;

public final class AnnouncementFlowHolder {
  public static final AnnouncementFlowHolder INSTANCE = new AnnouncementFlowHolder();

  private AnnouncementFlowHolder() {}
}
