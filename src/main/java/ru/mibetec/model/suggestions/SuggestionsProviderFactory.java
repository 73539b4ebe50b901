/*
 * Supplies SuggestionsProvider for injection. get() resolves an AppConfigRepository, an ApiBuilder
 * and a RegionProvider2 from their providers, in that order. provide then passes them to the held
 * AddressSuggestionsProviderFactory's create. A null from create throws NullPointerException via
 * Preconditions.checkNotNull, and nothing is kept between calls.
 */
package ru.mibetec.model.suggestions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.region.RegionProvider2;

import app.model.response.ApiBuilder;
import javax.inject.Provider;

public final class SuggestionsProviderFactory implements Factory<SuggestionsProvider> {
    private final AddressSuggestionsProviderFactory module;
    private final Provider<AppConfigRepository> appConfigProvider;
    private final Provider<ApiBuilder> apiBuilderProvider;
    /**
     * Typed as RegionProvider2, the type that RegionProviderFactory produces.
     */
    private final Provider<RegionProvider2> regionProvider;

    public SuggestionsProviderFactory(AddressSuggestionsProviderFactory addressSuggestionsProviderFactory, Provider<AppConfigRepository> provider, Provider<ApiBuilder> provider2, Provider<RegionProvider2> provider3) {
        this.module = addressSuggestionsProviderFactory;
        this.appConfigProvider = provider;
        this.apiBuilderProvider = provider2;
        this.regionProvider = provider3;
    }

    public static SuggestionsProviderFactory create(AddressSuggestionsProviderFactory addressSuggestionsProviderFactory, Provider<AppConfigRepository> provider, Provider<ApiBuilder> provider2, Provider<RegionProvider2> provider3) {
        return new SuggestionsProviderFactory(addressSuggestionsProviderFactory, provider, provider2, provider3);
    }

    /**
     * Argument order must follow create's parameters: app config, ApiBuilder, then the region
     * provider; swapping any two of them would not compile, since their types differ.
     */
    public static SuggestionsProvider provide(AddressSuggestionsProviderFactory addressSuggestionsProviderFactory, AppConfigRepository appConfigRepository, ApiBuilder apiBuilder, RegionProvider2 RegionProvider2) {
        return Preconditions.checkNotNull(addressSuggestionsProviderFactory.create(appConfigRepository, apiBuilder, RegionProvider2));
    }

    @Override
    public SuggestionsProvider get() {
        return provide(this.module, this.appConfigProvider.get(), this.apiBuilderProvider.get(), this.regionProvider.get());
    }
}
