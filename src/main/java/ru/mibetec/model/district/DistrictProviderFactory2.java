/*
 * Dagger factory that builds a DistrictProvider by passing the ApiBuilder from its provider to the
 * module's createDistrictProvider. get() fetches the ApiBuilder again on each call and goes
 * through the static provideDistrictProvider, which callers holding both arguments can also use; a
 * null result fails Preconditions.checkNotNull with a NullPointerException.
 */
package ru.mibetec.model.district;

import app.model.response.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DistrictProviderFactory2 implements Factory<DistrictProvider> {
    private final DistrictProviderFactory module;

    private final Provider<ApiBuilder> apiBuilderProvider;

    public DistrictProviderFactory2(DistrictProviderFactory module, Provider<ApiBuilder> apiBuilderProvider) {
        this.module = module;
        this.apiBuilderProvider = apiBuilderProvider;
    }

    public static DistrictProviderFactory2 create(
            DistrictProviderFactory module, Provider<ApiBuilder> apiBuilderProvider) {
        return new DistrictProviderFactory2(
                module, apiBuilderProvider);
    }

    public static DistrictProvider provideDistrictProvider(
            DistrictProviderFactory module,
            ApiBuilder apiBuilder) {
        return Preconditions.checkNotNull(module.createDistrictProvider(apiBuilder));
    }

    @Override
    public DistrictProvider get() {
        return provideDistrictProvider(
                module,
                apiBuilderProvider.get());
    }
}
