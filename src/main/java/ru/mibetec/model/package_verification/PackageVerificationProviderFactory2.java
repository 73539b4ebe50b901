/*
 * Supplies a PackageVerificationProvider by resolving an OrderDataSource and passing it to
 * factory.create. The factory is held directly, while the data source stays behind a provider
 * until get() runs.
 */
package ru.mibetec.model.package_verification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.order.OrderDataSource;

public final class PackageVerificationProviderFactory2 implements Factory<PackageVerificationProvider> {
  private final PackageVerificationProviderFactory factory;

  private final Provider<OrderDataSource> orderDataSource;

  public PackageVerificationProviderFactory2(PackageVerificationProviderFactory factory,
      Provider<OrderDataSource> orderDataSource) {
    this.factory = factory;
    this.orderDataSource = orderDataSource;
  }

  public static PackageVerificationProviderFactory2 create(PackageVerificationProviderFactory factory,
      Provider<OrderDataSource> orderDataSource) {
    return new PackageVerificationProviderFactory2(factory, orderDataSource);
  }

  public static PackageVerificationProvider providePackageVerification(
      PackageVerificationProviderFactory factory, OrderDataSource orderDataSource) {
    // Throws NullPointerException if factory.create returns null, so injection never yields a null
    // provider.
    return Preconditions.checkNotNull(factory.create(orderDataSource));
  }

  @Override
  public PackageVerificationProvider get() {
    // The data source is requested again on each call; whether it is shared depends on that
    // provider's scope.
    return providePackageVerification(factory, orderDataSource.get());
  }
}
