/*
 * Builds the region-step registration presenter for Dagger. The instance holds one module and
 * seven providers. Each get() call pulls a fresh value from every provider in a fixed order and
 * hands them to the module's providePresenter. The static providePresenter lets generated code
 * build the presenter from values it has already resolved, without creating a factory instance,
 * and create is a static alternative to the constructor. A null result from the module becomes an
 * exception instead of being returned.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.region;

import app.abtesting.AbTestingProvider2;

import com.zenberel.delivery.model.registration.form.RegistrationFormManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.region.RegionProvider2;

public final class RegionStepPresenterFactory implements Factory {
    /**
     * Module whose providePresenter does the actual construction. It is held directly, not through
     * a Provider, so the same module instance serves every get() call.
     */
    private final RegistrationV2RegionStepPresentationModule module;

    private final Provider<RegistrationV2RegionStepFragment> fragmentProvider;

    private final Provider<RegistrationFormManager> formProvider;

    private final Provider<RegionProvider2> regionProvider;

    private final Provider<AppConfigRepository> appConfigProvider;

    private final Provider<Country> countryProvider;

    /**
     * Supplies the AbTestingProvider2 value passed to the module as its sixth argument.
     */
    private final Provider<AbTestingProvider2> presenterDependencyProvider;

    private final Provider<Strings> stringsProvider;

    /**
     * Stores its arguments without checking them, so a null provider fails only later, when get()
     * calls it.
     */
    public RegionStepPresenterFactory(RegistrationV2RegionStepPresentationModule module,
                                      Provider<RegistrationV2RegionStepFragment> fragmentProvider,
                                      Provider<RegistrationFormManager> formProvider,
                                      Provider<RegionProvider2> regionProvider,
                                      Provider<AppConfigRepository> appConfigProvider,
                                      Provider<Country> countryProvider,
                                      Provider<AbTestingProvider2> presenterDependencyProvider,
                                      Provider<Strings> stringsProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.formProvider = formProvider;
        this.regionProvider = regionProvider;
        this.appConfigProvider = appConfigProvider;
        this.countryProvider = countryProvider;
        this.presenterDependencyProvider = presenterDependencyProvider;
        this.stringsProvider = stringsProvider;
    }

    public static RegionStepPresenterFactory create(RegistrationV2RegionStepPresentationModule module,
                                                    Provider<RegistrationV2RegionStepFragment> fragmentProvider,
                                                    Provider<RegistrationFormManager> formProvider,
                                                    Provider<RegionProvider2> regionProvider,
                                                    Provider<AppConfigRepository> appConfigProvider,
                                                    Provider<Country> countryProvider,
                                                    Provider<AbTestingProvider2> presenterDependencyProvider,
                                                    Provider<Strings> stringsProvider) {
        return new RegionStepPresenterFactory(module,
              fragmentProvider,
              formProvider,
              regionProvider,
              appConfigProvider,
              countryProvider,
              presenterDependencyProvider,
              stringsProvider);
    }

    /**
     * Arguments reach module.providePresenter in the same order as the parameters after the
     * module. Preconditions.checkNotNull throws NullPointerException if the module returns null,
     * so callers never receive a null presenter.
     */
    public static RegistrationV2RegionStepPresenter providePresenter(RegistrationV2RegionStepPresentationModule module,
                                                                     RegistrationV2RegionStepFragment fragment,
                                                                     RegistrationFormManager registrationFormManager,
                                                                     RegionProvider2 regionProvider,
                                                                     AppConfigRepository appConfigRepository,
                                                                     Country country,
                                                                     AbTestingProvider2 abTestingProvider,
                                                                     Strings strings) {
        return Preconditions.checkNotNull(module.providePresenter(fragment, registrationFormManager, regionProvider, appConfigRepository, country, abTestingProvider, strings));
    }

    @Override
    public RegistrationV2RegionStepPresenter get() {
        // Every provider is asked for a value on each call. Whether the fragment, form manager and
        // other dependencies are shared or new depends on how those providers are scoped, not on
        // this factory.
        return providePresenter(module,
              fragmentProvider.get(),
              formProvider.get(),
              regionProvider.get(),
              appConfigProvider.get(),
              countryProvider.get(),
              presenterDependencyProvider.get(),
              stringsProvider.get());
    }
}
