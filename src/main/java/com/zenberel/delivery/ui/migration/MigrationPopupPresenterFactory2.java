/*
 * Creates a MigrationPopupPresenter for dependency injection: get() pulls seven dependencies, each
 * from its own Provider, and passes them with the held module to the module's createPresenter. The
 * constructor and the static create only store the module and the providers, so nothing is
 * resolved until get() runs. The static providePresenter holds the shared construction step and
 * null check, and it can be used without a factory instance.
 */
package com.zenberel.delivery.ui.migration;

import support.chat.ChatApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.base.ui.base.OptionalRouter;
import ru.mibetec.model.appconfig.AppConfigRepository;

import migration.MigrationPopupStore;

public final class MigrationPopupPresenterFactory2 implements Factory<MigrationPopupPresenter> {
    /**
     * Held directly rather than behind a Provider, so every get() call goes through this same
     * module instance.
     */
    private final MigrationPopupPresenterFactory module;
    private final Provider<MigrationPopupFragment> fragmentProvider;
    /**
     * Supplies the MigrationPopupStore passed on as the store argument.
     */
    private final Provider<MigrationPopupStore> cityProvider;
    private final Provider<Country> countryProvider;
    private final Provider<AppConfigRepository> appConfigProvider;
    /**
     * Supplies the ChatApi passed on as chatApi.
     */
    private final Provider<ChatApi> googlePlayProvider;
    private final Provider<Strings> stringsProvider;
    /**
     * Supplies the OptionalRouter passed on as router.
     */
    private final Provider<OptionalRouter> baseProvider;

    public MigrationPopupPresenterFactory2(MigrationPopupPresenterFactory module, Provider<MigrationPopupFragment> fragmentProvider, Provider<MigrationPopupStore> cityProvider, Provider<Country> countryProvider, Provider<AppConfigRepository> appConfigProvider, Provider<ChatApi> googlePlayProvider, Provider<Strings> stringsProvider, Provider<OptionalRouter> baseProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.cityProvider = cityProvider;
        this.countryProvider = countryProvider;
        this.appConfigProvider = appConfigProvider;
        this.googlePlayProvider = googlePlayProvider;
        this.stringsProvider = stringsProvider;
        this.baseProvider = baseProvider;
    }

    public static MigrationPopupPresenterFactory2 create(MigrationPopupPresenterFactory module, Provider<MigrationPopupFragment> fragmentProvider, Provider<MigrationPopupStore> cityProvider, Provider<Country> countryProvider, Provider<AppConfigRepository> appConfigProvider, Provider<ChatApi> googlePlayProvider, Provider<Strings> stringsProvider, Provider<OptionalRouter> baseProvider) {
        return new MigrationPopupPresenterFactory2(module, fragmentProvider, cityProvider, countryProvider, appConfigProvider, googlePlayProvider, stringsProvider, baseProvider);
    }

    public static MigrationPopupPresenter providePresenter(MigrationPopupPresenterFactory module, MigrationPopupFragment fragment, MigrationPopupStore store, Country country, AppConfigRepository appConfig, ChatApi chatApi, Strings strings, OptionalRouter router) {
        // Preconditions.checkNotNull throws NullPointerException if createPresenter returns null,
        // so a null presenter never reaches an injection site.
        return Preconditions.checkNotNull(module.createPresenter(fragment, store, country, appConfig, chatApi, strings, router));
    }

    @Override
    public MigrationPopupPresenter get() {
        // Every call reads each provider again and nothing is cached here, so whether two calls
        // share a presenter depends on the module and the bindings behind the providers.
        return providePresenter(module, fragmentProvider.get(), cityProvider.get(), countryProvider.get(), appConfigProvider.get(), googlePlayProvider.get(), stringsProvider.get(), baseProvider.get());
    }
}
