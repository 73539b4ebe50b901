/*
 * Builds a Cicerone screen for a check-in issue from an order id, an address id, the issue and a
 * location.
 */
package ru.mibetec.ui.checkin_issues;

import com.github.terrakok.cicerone.Screen;

import android.location.Location;

import ru.mibetec.model.fail_delivery.local.CheckinIssue;

public interface CheckInIssueFactory {
  Screen create(
      String orderId, String addressId, CheckinIssue issue, Location currentLocation);
}
