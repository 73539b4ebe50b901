/*
 * Creates a NotificationDetailsViewModel for dependency injection by taking five dependencies from
 * their Providers and passing them, with the held module, to the module's provideViewModel. The
 * constructor and create only store the providers, and get() resolves them on each call. The
 * static provideViewModel carries the construction and the null check for callers that already
 * hold the arguments.
 */
package com.zenberel.delivery.ui.notification_details.viewmodel;

import com.github.terrakok.cicerone.Router;

import com.zenberel.delivery.ui.notification_details.view.NotificationDetailsFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.formatter.datetime.DateFormatter;
import ru.mibetec.base.resource.strings.Strings;

public final class NotificationDetailsViewModelFactory implements Factory<NotificationDetailsViewModel> {
    /**
     * Used directly on every get() call; only the other dependencies go through Providers.
     */
    private final NotificationDetailsPresentationModule module;
    private final Provider<NotificationDetailsFragment> fragmentProvider;
    private final Provider<DateFormatter> dateTimeFormatterProvider;
    private final Provider<NotificationDetailsArgsFactory> argsFactoryProvider;
    /**
     * Supplies the Router passed to the module as router.
     */
    private final Provider<Router> stringsProviderDetails;
    private final Provider<Strings> stringsProvider;

    public NotificationDetailsViewModelFactory(NotificationDetailsPresentationModule module, Provider<NotificationDetailsFragment> fragmentProvider, Provider<DateFormatter> dateTimeFormatterProvider, Provider<NotificationDetailsArgsFactory> argsFactoryProvider, Provider<Router> stringsProviderDetails, Provider<Strings> stringsProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.dateTimeFormatterProvider = dateTimeFormatterProvider;
        this.argsFactoryProvider = argsFactoryProvider;
        this.stringsProviderDetails = stringsProviderDetails;
        this.stringsProvider = stringsProvider;
    }

    public static NotificationDetailsViewModelFactory create(NotificationDetailsPresentationModule module, Provider<NotificationDetailsFragment> fragmentProvider, Provider<DateFormatter> dateTimeFormatterProvider, Provider<NotificationDetailsArgsFactory> argsFactoryProvider, Provider<Router> stringsProviderDetails, Provider<Strings> stringsProvider) {
        return new NotificationDetailsViewModelFactory(module, fragmentProvider, dateTimeFormatterProvider, argsFactoryProvider, stringsProviderDetails, stringsProvider);
    }

    public static NotificationDetailsViewModel provideViewModel(NotificationDetailsPresentationModule module, NotificationDetailsFragment fragment, DateFormatter dateFormatter, NotificationDetailsArgsFactory argsFactory, Router router, Strings strings) {
        // Preconditions.checkNotNull throws NullPointerException when the module returns null, so
        // callers never receive a null view model.
        return Preconditions.checkNotNull(module.provideViewModel(fragment, dateFormatter, argsFactory, router, strings));
    }

    @Override
    public NotificationDetailsViewModel get() {
        // The providers are read again on each call and nothing is cached here; the argument order
        // matches the parameters of provideViewModel.
        return provideViewModel(module, fragmentProvider.get(), dateTimeFormatterProvider.get(), argsFactoryProvider.get(), stringsProviderDetails.get(), stringsProvider.get());
    }
}
