/*
 * Builds GeoKeyPointResource objects for a Region given at call time. The API, DAO, clock and
 * cache database come from providers held in fields. The create method resolves each provider and
 * passes the results, together with the region, to provideInstance, which calls the constructor.
 */
package ru.mibetec.model.geokeypoint.local;

import app.clock.Clock;

import geokeypointremote.GeoKeyPointApi;

import ru.mibetec.base.model.database.CacheDatabase;
import ru.mibetec.model.region.local.Region;

public final class GeoKeyPointResource_Factory {
  private final javax.inject.Provider<GeoKeyPointApi> apiProvider;

  private final javax.inject.Provider<GeoKeyPointDao> daoProvider;

  /**
   * Despite its name, this field supplies the Clock handed to each resource.
   */
  private final javax.inject.Provider<Clock> locationProvider;

  private final javax.inject.Provider<CacheDatabase> databaseProvider;

  public GeoKeyPointResource_Factory(javax.inject.Provider<GeoKeyPointApi> apiProvider,
      javax.inject.Provider<GeoKeyPointDao> daoProvider, javax.inject.Provider<Clock> locationProvider,
      javax.inject.Provider<CacheDatabase> databaseProvider) {
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
    this.locationProvider = locationProvider;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same four providers in the same order.
   */
  public static GeoKeyPointResource_Factory newInstance(javax.inject.Provider<GeoKeyPointApi> apiProvider,
      javax.inject.Provider<GeoKeyPointDao> daoProvider, javax.inject.Provider<Clock> locationProvider,
      javax.inject.Provider<CacheDatabase> databaseProvider) {
    return new GeoKeyPointResource_Factory(apiProvider, daoProvider, locationProvider, databaseProvider);
  }

  /**
   * Builds a resource directly from already resolved dependencies, bypassing the providers.
   */
  public static GeoKeyPointResource provideInstance(Region region, GeoKeyPointApi api,
      GeoKeyPointDao dao, Clock clock, CacheDatabase database) {
    return new GeoKeyPointResource(region, api, dao, clock, database);
  }

  public GeoKeyPointResource create(Region region) {
    // Each call asks every provider again, so whether resources share an API, DAO, clock or
    // database depends on how those providers are scoped.
    return provideInstance(region, apiProvider.get(), daoProvider.get(), locationProvider.get(), databaseProvider.get());
  }
}
