/*
 * Supplies a ProfileStore through Dagger. Each get() resolves the CourierProvider, Country,
 * AppConfigRepository, ProfileSettingsRouter and ProfileFlowFragment providers. It passes them, in
 * that order, to the module's provideStore via proxyProvidePresenter. The constructor and create
 * only keep the providers.
 */
package com.zenberel.delivery.ui.profile.flow.store;

import com.zenberel.delivery.ui.profile.flow.view.ProfileFlowFragment;
import com.zenberel.delivery.ui.profile.flow.view.ProfileSettingsRouter;

import javax.inject.Provider;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;

/**
 * Argument order in get() follows provideStore's parameter list, as repeated by
 * proxyProvidePresenter.
 */
public final class ProfileFlowPresenterFactory implements dagger.internal.Factory<ProfileStore> {

    private final ProfilePresentationModule module;

    private final Provider<CourierProvider> courierProvider;

    private final Provider<Country> countryProvider;

    private final Provider<AppConfigRepository> appConfigProvider;

    /**
     * Supplies the ProfileSettingsRouter that provideStore receives as flowView.
     */
    private final Provider<ProfileSettingsRouter> flowViewProvider;

    private final Provider<ProfileFlowFragment> fragmentProvider;

    /**
     * Keeps the module and the five providers without resolving any of them.
     */
    public ProfileFlowPresenterFactory(ProfilePresentationModule module, Provider<CourierProvider> courierProvider, Provider<Country> countryProvider, Provider<AppConfigRepository> appConfigProvider, Provider<ProfileSettingsRouter> flowViewProvider, Provider<ProfileFlowFragment> fragmentProvider) {
        this.module = module;
        this.courierProvider = courierProvider;
        this.countryProvider = countryProvider;
        this.appConfigProvider = appConfigProvider;
        this.flowViewProvider = flowViewProvider;
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public ProfileStore get() {
        // Each call resolves all five providers afresh and invokes provideStore again; any reuse
        // of instances is up to the providers.
        return proxyProvidePresenter(module, courierProvider.get(), countryProvider.get(), appConfigProvider.get(), flowViewProvider.get(), fragmentProvider.get());
    }

    /**
     * Static counterpart of the constructor, taking the same arguments in the same order.
     */
    public static ProfileFlowPresenterFactory create(ProfilePresentationModule module, Provider<CourierProvider> courierProvider, Provider<Country> countryProvider, Provider<AppConfigRepository> appConfigProvider, Provider<ProfileSettingsRouter> flowViewProvider, Provider<ProfileFlowFragment> fragmentProvider) {
        return new ProfileFlowPresenterFactory(module, courierProvider, countryProvider, appConfigProvider, flowViewProvider, fragmentProvider);
    }

    /**
     * Order must match provideStore(profileProvider, country, appConfigProvider, flowView,
     * fragment). The result is returned through Preconditions.checkNotNull.
     */
    public static ProfileStore proxyProvidePresenter(ProfilePresentationModule instance, CourierProvider profileProvider, Country country, AppConfigRepository appConfigProvider, ProfileSettingsRouter flowView, ProfileFlowFragment fragment) {
        // A null from provideStore ends in a NullPointerException instead of being handed to the
        // caller.
        return dagger.internal.Preconditions.checkNotNull(instance.provideStore(profileProvider, country, appConfigProvider, flowView, fragment));
    }
}
