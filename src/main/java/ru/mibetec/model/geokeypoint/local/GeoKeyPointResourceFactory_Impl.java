/*
 * Adapts GeoKeyPointResource_Factory to the GeoKeyPointResourceFactory interface, so a Region
 * supplied at call time is combined with injected dependencies to build a GeoKeyPointResource.
 */
package ru.mibetec.model.geokeypoint.local;

import dagger.internal.InstanceFactory;

import ru.mibetec.model.region.local.Region;

public final class GeoKeyPointResourceFactory_Impl implements GeoKeyPointResource.GeoKeyPointResourceFactory {
  private final GeoKeyPointResource_Factory delegateFactory;

  GeoKeyPointResourceFactory_Impl(GeoKeyPointResource_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GeoKeyPointResource create(Region region) {
    return delegateFactory.create(region);
  }

  /**
   * Wraps one adapter instance in a provider whose get hands back that same instance every time.
   */
  public static javax.inject.Provider<GeoKeyPointResource.GeoKeyPointResourceFactory> createFactoryProvider(GeoKeyPointResource_Factory delegateFactory) {
    return InstanceFactory.create(new GeoKeyPointResourceFactory_Impl(delegateFactory));
  }
}
