/*
 * Builds a NotificationItemFactory by passing a LinkScreenFactory to
 * NavigationModule.createNotificationsViewModel. Each get() asks the stored provider for the
 * argument, casts it and hands it to the static method, which can also be called directly with a
 * module and argument.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.navigation.LinkScreenFactory;
import com.zenberel.delivery.ui.notifications.viewmodel.NotificationItemFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationsViewModelProvider implements Factory<NotificationItemFactory> {
  /**
   * Module that creates the result; it is set once in the constructor and reused by every get().
   */
  private final NavigationModule component;

  /**
   * Raw provider read on every get() and cast to LinkScreenFactory; any other type throws
   * ClassCastException.
   */
  private final Provider notificationIdProvider;

  public NotificationsViewModelProvider(NavigationModule component,
      Provider notificationIdProvider) {
    this.component = component;
    this.notificationIdProvider = notificationIdProvider;
  }

  public static NotificationsViewModelProvider create(NavigationModule component,
      Provider notificationIdProvider) {
    return new NotificationsViewModelProvider(component, notificationIdProvider);
  }

  public static NotificationItemFactory provideNotificationsViewModel(NavigationModule component,
      LinkScreenFactory notificationId) {
    // A null from the module throws NullPointerException rather than being returned to the caller.
    return Preconditions.checkNotNull(component.createNotificationsViewModel(notificationId));
  }

  @Override
  public NotificationItemFactory get() {
    return provideNotificationsViewModel(component, (LinkScreenFactory) notificationIdProvider.get());
  }
}
