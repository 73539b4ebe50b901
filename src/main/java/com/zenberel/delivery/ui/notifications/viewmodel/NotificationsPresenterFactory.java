/*
 * Builds the notifications view model through Dagger's Factory contract. Each get call pulls one
 * value from every stored provider, casts it to the type the module expects, and passes the values
 * to provideNotificationsPresenter, which delegates to the module's provideViewModel. The static
 * create and provideNotificationsPresenter methods let component code build the factory, or call
 * the module directly, without holding an instance.
 */
package com.zenberel.delivery.ui.notifications.viewmodel;

import com.github.terrakok.cicerone.Router;

import com.zenberel.delivery.model.messages.notifications.NotificationsList;
import com.zenberel.delivery.ui.notifications.view.NotificationsFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.resource.strings.Strings;

public final class NotificationsPresenterFactory implements Factory<NotificationsViewModel> {
	private final NotificationsPresentationModule presentationModule;
	/**
	 * The providers are raw, so get casts each result; a binding of the wrong type fails with
	 * ClassCastException when get runs, not at construction.
	 */
	private final Provider fragmentProvider;
	private final Provider dateTimeFormatterProvider;
	private final Provider notificationsListProvider;
	private final Provider itemFactoryProvider;
	private final Provider messagesProvider;
	private final Provider stringResourcesProvider;

	public NotificationsPresenterFactory(NotificationsPresentationModule presentationModule,
			Provider fragmentProvider, Provider dateTimeFormatterProvider,
			Provider notificationsListProvider, Provider itemFactoryProvider,
			Provider messagesProvider, Provider stringResourcesProvider) {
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
		// The argument order must match provideViewModel's parameters; the provider stored as
		// messagesProvider is the one that supplies the Router.
		return provideNotificationsPresenter(presentationModule,
				(NotificationsFragment) fragmentProvider.get(),
				(DateFormatter) dateTimeFormatterProvider.get(),
				(NotificationsList) notificationsListProvider.get(),
				(NotificationItemFactory) itemFactoryProvider.get(),
				(Router) messagesProvider.get(), (Strings) stringResourcesProvider.get());
	}

	/**
	 * Like the constructor, this only stores the providers without calling them, so nothing is
	 * resolved until get.
	 */
	public static NotificationsPresenterFactory create(NotificationsPresentationModule presentationModule,
			Provider fragmentProvider, Provider dateTimeFormatterProvider,
			Provider notificationsListProvider, Provider itemFactoryProvider,
			Provider messagesProvider, Provider stringResourcesProvider) {
		return new NotificationsPresenterFactory(presentationModule, fragmentProvider,
				dateTimeFormatterProvider, notificationsListProvider, itemFactoryProvider,
				messagesProvider, stringResourcesProvider);
	}

	public static NotificationsViewModel provideNotificationsPresenter(
			NotificationsPresentationModule instance, NotificationsFragment fragment,
			DateFormatter dateTimeFormatter, NotificationsList notificationsList,
			NotificationItemFactory itemFactory, Router messages, Strings stringResources) {
		// Preconditions.checkNotNull throws NullPointerException if the module returns null, so a
		// null view model is never handed back to the caller.
		return Preconditions.checkNotNull(
				instance.provideViewModel(fragment, dateTimeFormatter,notificationsList, itemFactory, messages, stringResources));
	}
}
