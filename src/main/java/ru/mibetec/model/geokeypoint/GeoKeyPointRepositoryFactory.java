/*
 * Dagger factory that builds a GeoKeyPointApi by passing the ApiBuilder from its provider to the
 * module's provideGeoKeyPointApi. The static create wires it from a provider, and
 * provideRepository can be called with an ApiBuilder already in hand.
 */
package ru.mibetec.model.geokeypoint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.model.response.ApiBuilder;

import geokeypointremote.GeoKeyPointApi;

import javax.inject.Provider;

public final class GeoKeyPointRepositoryFactory implements Factory<GeoKeyPointApi> {
    private final GeoKeyPointModule module;

    private final Provider<ApiBuilder> apiBuilderProvider;

    public GeoKeyPointRepositoryFactory(
            GeoKeyPointModule module,
            Provider<ApiBuilder> apiBuilderProvider) {
        this.module = module;
        this.apiBuilderProvider = apiBuilderProvider;
    }

    public static GeoKeyPointRepositoryFactory create(
            GeoKeyPointModule module,
            Provider<ApiBuilder> apiBuilderProvider) {
        return new GeoKeyPointRepositoryFactory(module, apiBuilderProvider);
    }

    public static GeoKeyPointApi provideRepository(
            GeoKeyPointModule module,
            ApiBuilder apiBuilder) {
        // A null API from the module is rejected with a NullPointerException instead of being
        // returned.
        return Preconditions.checkNotNull(module.provideGeoKeyPointApi(apiBuilder));
    }

    @Override
    public GeoKeyPointApi get() {
        return provideRepository(module, apiBuilderProvider.get());
    }
}
