/*
 * Dagger factory for Geocoder2: get() takes the AppConfigRepository, ApiBuilder, Context and
 * RegionProvider2 from their providers and passes them to the module's createGeocoderProvider
 * through provideGeocoder. The static create builds the factory from providers, and
 * provideGeocoder can be called directly with ready values.
 */
package ru.mibetec.model.geocoder;

import android.content.Context;

import app.model.response.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.region.RegionProvider2;

public final class GeocoderFactory implements Factory<Geocoder2> {
    private final GeocoderProviderFactory module;

    private final Provider<AppConfigRepository> appConfigRepositoryProvider;

    private final Provider<ApiBuilder> apiBuilderProvider;

    private final Provider<Context> contextProvider;

    private final Provider<RegionProvider2> regionProvider;

    /**
     * Stores the module and providers; none of them is called until get().
     */
    public GeocoderFactory(
            GeocoderProviderFactory module,
            Provider<AppConfigRepository> appConfigRepositoryProvider,
            Provider<ApiBuilder> apiBuilderProvider,
            Provider<Context> contextProvider,
            Provider<RegionProvider2> regionProvider) {
        this.module = module;
        this.appConfigRepositoryProvider = appConfigRepositoryProvider;
        this.apiBuilderProvider = apiBuilderProvider;
        this.contextProvider = contextProvider;
        this.regionProvider = regionProvider;
    }

    public static GeocoderFactory create(
            GeocoderProviderFactory module,
            Provider<AppConfigRepository> appConfigRepositoryProvider,
            Provider<ApiBuilder> apiBuilderProvider,
            Provider<Context> contextProvider,
            Provider<RegionProvider2> regionProvider) {
        // Equivalent to calling the constructor with the same arguments.
        return new GeocoderFactory(
                module,
                appConfigRepositoryProvider,
                apiBuilderProvider,
                contextProvider,
                regionProvider);
    }

    /**
     * A null geocoder from the module is rejected with a NullPointerException from
     * Preconditions.checkNotNull.
     */
    public static Geocoder2 provideGeocoder(
            GeocoderProviderFactory module,
            AppConfigRepository appConfigRepository,
            ApiBuilder apiBuilder,
            Context context,
            RegionProvider2 region) {
        return Preconditions.checkNotNull(module.createGeocoderProvider(
                appConfigRepository,
                apiBuilder,
                context,
                region));
    }

    @Override
    public Geocoder2 get() {
        // Each call fetches all four values again, in the module's parameter order, and asks the
        // module for a geocoder.
        return provideGeocoder(
                module,
                appConfigRepositoryProvider.get(),
                apiBuilderProvider.get(),
                contextProvider.get(),
                regionProvider.get());
    }
}
