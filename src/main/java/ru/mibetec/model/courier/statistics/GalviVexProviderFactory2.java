/*
 * Binds a GalviVexProvider into the dependency graph. The instance keeps the
 * GalviVexProviderFactory plus two Providers, while the static provideGalviVexProvider does the
 * actual build from resolved instances, so the graph can also call it directly.
 */
package ru.mibetec.model.courier.statistics;

import app.model.response.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.clock.Clock;

/**
 * Builds a GalviVexProvider through GalviVexProviderFactory. ApiBuilder and
 * Clock are fetched on every get(), so each call goes back to the factory.
 */
public final class GalviVexProviderFactory2 implements Factory {
  private final GalviVexProviderFactory factory;

  private final Provider apiBuilder;

  private final Provider clock;

  public GalviVexProviderFactory2(GalviVexProviderFactory factory,
      Provider apiBuilder, Provider clock) {
    this.factory = factory;
    this.apiBuilder = apiBuilder;
    this.clock = clock;
  }

  public static GalviVexProviderFactory2 create(GalviVexProviderFactory factory,
      Provider apiBuilder, Provider clock) {
    return new GalviVexProviderFactory2(factory, apiBuilder, clock);
  }

  public static GalviVexProvider provideGalviVexProvider(
      GalviVexProviderFactory factory, ApiBuilder apiBuilder, Clock clock) {
    // Preconditions.checkNotNull turns a null from factory.create into a NullPointerException, so
    // no injected GalviVexProvider is null.
    return Preconditions.checkNotNull(factory.create(apiBuilder, clock));
  }

  @Override
  public GalviVexProvider get() {
    // Casting the raw Providers' values is where a mis-bound type would fail, with
    // ClassCastException.
    return provideGalviVexProvider(factory, (ApiBuilder) apiBuilder.get(), (Clock) clock.get());
  }
}
