/*
 * Builds a NotificationDetailsArgsFactory by passing a LinkScreenFactory to
 * NavigationModule.createNotificationDetailsViewModel. get() asks the stored provider for that
 * argument on each call and hands it to the static method, which callers holding their own module
 * and argument can also use directly.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.navigation.LinkScreenFactory;
import com.zenberel.delivery.ui.notification_details.viewmodel.NotificationDetailsArgsFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationDetailsViewModelProvider implements Factory<NotificationDetailsArgsFactory> {
  /**
   * Module that creates the result; it is fixed at construction and reused by every get().
   */
  private final NavigationModule component;

  /**
   * Raw provider; get() casts its value to LinkScreenFactory, so any other type fails there.
   */
  private final Provider notificationIdProvider;

  public NotificationDetailsViewModelProvider(NavigationModule component,
      Provider notificationIdProvider) {
    this.component = component;
    this.notificationIdProvider = notificationIdProvider;
  }

  public static NotificationDetailsViewModelProvider create(NavigationModule component,
      Provider notificationIdProvider) {
    return new NotificationDetailsViewModelProvider(component, notificationIdProvider);
  }

  public static NotificationDetailsArgsFactory provideNotificationDetailsViewModel(
      NavigationModule component, LinkScreenFactory notificationId) {
    // A null from the module throws NullPointerException instead of being injected.
    return Preconditions.checkNotNull(component.createNotificationDetailsViewModel(notificationId));
  }

  @Override
  public NotificationDetailsArgsFactory get() {
    return provideNotificationDetailsViewModel(component, (LinkScreenFactory) notificationIdProvider.get());
  }
}
