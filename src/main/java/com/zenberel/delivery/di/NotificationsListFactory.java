/*
 * Supplies a NotificationsList built by ApplicationModule.INSTANCE.provideNotificationsList from
 * an ApiBuilder. Each get() reads the single provider again, casts its value to ApiBuilder and
 * delegates to the static provideNotificationsList, which turns a null result into a
 * NullPointerException. The provider must yield an ApiBuilder or the cast fails, and nothing is
 * cached here.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.model.messages.notifications.NotificationsList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.model.response.ApiBuilder;
import javax.inject.Provider;

public final class NotificationsListFactory implements Factory {
  private final Provider messagesSourceProvider;



  public NotificationsListFactory(Provider messagesSourceProvider) {
    this.messagesSourceProvider = messagesSourceProvider;

  }

  @Override
  public NotificationsList get() {
    return provideNotificationsList((ApiBuilder) messagesSourceProvider.get());
  }

  public static NotificationsListFactory create(Provider messagesSourceProvider) {
    return new NotificationsListFactory(messagesSourceProvider);
  }

  public static NotificationsList provideNotificationsList(ApiBuilder apiBuilder) {
    return Preconditions.checkNotNull(ApplicationModule.INSTANCE.provideNotificationsList(apiBuilder));
  }
}
