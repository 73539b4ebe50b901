/*
 * Supplies a CheckInIssueFactory by calling createCheckinIssuesScreen on the held
 * NavigationModule. get and the static provideCheckinIssues share that path, and checkNotNull
 * throws if the module returns null.
 */
package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.mibetec.ui.checkin_issues.CheckInIssueFactory;

/**
 * Dagger factory for CheckInIssueFactory, built by the NavigationModule it holds.
 */
public final class CheckinIssuesFactory implements Factory<CheckInIssueFactory> {
  private final NavigationModule appComponent;

  public CheckinIssuesFactory(NavigationModule appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public CheckInIssueFactory get() {
    // Nothing is cached, so each get asks the module again; any reuse of one instance is up to
    // createCheckinIssuesScreen.
    return provideCheckinIssues(appComponent);
  }

  public static CheckInIssueFactory provideCheckinIssues(NavigationModule appComponent) {
    return Preconditions.checkNotNull(appComponent.createCheckinIssuesScreen());
  }

  public static CheckinIssuesFactory create(NavigationModule appComponent) {
    return new CheckinIssuesFactory(appComponent);
  }
}
