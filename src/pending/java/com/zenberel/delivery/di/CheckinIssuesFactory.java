package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.mibetec.ui.checkin_issues.CheckInIssueFactory;

/**
 * Dagger factory for CheckInIssueFactory, built by the FeatureModule it holds.
 */
public final class CheckinIssuesFactory implements Factory<CheckInIssueFactory> {
  private final FeatureModule appComponent;

  public CheckinIssuesFactory(FeatureModule appComponent) {
    this.appComponent = appComponent;
  }

  /**
   * A fresh createCheckInIssueFactory call is made on every get, with no caching here.
   */
  @Override
  public CheckInIssueFactory get() {
    return provideCheckinIssues(appComponent);
  }

  public static CheckInIssueFactory provideCheckinIssues(FeatureModule appComponent) {
    return Preconditions.checkNotNull(appComponent.createCheckInIssueFactory());
  }

  public static CheckinIssuesFactory create(FeatureModule appComponent) {
    return new CheckinIssuesFactory(appComponent);
  }
}
