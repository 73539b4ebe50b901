package com.zenberel.delivery.ui.notifications.viewmodel;

import a5.m_2;

import com.zenberel.delivery.model.messages.notifications.NotificationsList;
import com.zenberel.delivery.ui.notifications.view.NotificationsFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import qi.a_2;
import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.resource.strings.Strings;

/**
 * Builds a new NotificationsViewModel on each get(). It reads every provider and hands the values
 * to the presentation module.
 */
public final class NotificationsPresenterFactory implements Factory<NotificationsViewModel> {
	private final NotificationsPresentationModule presentationModule;
	private final a_2 fragmentProvider;
	private final a_2 dateTimeFormatterProvider;
	private final a_2 notificationsListProvider;
	private final a_2 itemFactoryProvider;
	private final a_2 messagesProvider;
	private final a_2 stringResourcesProvider;

	public NotificationsPresenterFactory(NotificationsPresentationModule presentationModule,
			a_2 fragmentProvider, a_2 dateTimeFormatterProvider,
			a_2 notificationsListProvider, a_2 itemFactoryProvider,
			a_2 messagesProvider, a_2 stringResourcesProvider) {
		this.presentationModule = presentationModule;
		this.fragmentProvider = fragmentProvider;
		this.dateTimeFormatterProvider = dateTimeFormatterProvider;
		this.notificationsListProvider = notificationsListProvider;
		this.itemFactoryProvider = itemFactoryProvider;
		this.messagesProvider = messagesProvider;
		this.stringResourcesProvider = stringResourcesProvider;
	}

	@Override
	public NotificationsViewModel get() {
		// The casts are unchecked, so a provider wired to the wrong type fails here with
		// ClassCastException, not when the factory is built.
		return provideNotificationsPresenter(presentationModule,
				(NotificationsFragment) fragmentProvider.get(),
				(DateFormatter) dateTimeFormatterProvider.get(),
				(NotificationsList) notificationsListProvider.get(),
				(NotificationItemFactory) itemFactoryProvider.get(),
				(m_2) messagesProvider.get(), (Strings) stringResourcesProvider.get());
	}

	/**
	 * Same as the constructor. No provider is read until get() is called.
	 */
	public static NotificationsPresenterFactory create(NotificationsPresentationModule presentationModule,
			a_2 fragmentProvider, a_2 dateTimeFormatterProvider,
			a_2 notificationsListProvider, a_2 itemFactoryProvider,
			a_2 messagesProvider, a_2 stringResourcesProvider) {
		return new NotificationsPresenterFactory(presentationModule, fragmentProvider,
				dateTimeFormatterProvider, notificationsListProvider, itemFactoryProvider,
				messagesProvider, stringResourcesProvider);
	}

	/**
	 * Lets callers that already hold resolved dependencies skip the providers. The module's result
	 * goes through Preconditions.e before it is returned.
	 */
	public static NotificationsViewModel provideNotificationsPresenter(
			NotificationsPresentationModule instance, NotificationsFragment fragment,
			DateFormatter dateTimeFormatter, NotificationsList notificationsList,
			NotificationItemFactory itemFactory, m_2 messages, Strings stringResources) {
		return Preconditions.e(
				instance.provideViewModel(fragment, dateTimeFormatter,notificationsList, itemFactory, messages, stringResources));
	}
}
