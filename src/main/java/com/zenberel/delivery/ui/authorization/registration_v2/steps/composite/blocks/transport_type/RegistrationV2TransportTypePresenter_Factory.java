/*
 * Supplies RegistrationV2TransportTypePresenter instances to Dagger by passing a fragment, a form
 * manager and a vehicle repository to RegistrationV2TransportTypePresenterFactory.createPresenter.
 * The presenter factory is a fixed instance, while the other three arguments are Provider objects
 * queried on each get call, so the scope of those providers decides whether instances are reused.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type;

import com.zenberel.delivery.model.registration.form.RegistrationFormManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.vehicle.VehicleRepository;

public final class RegistrationV2TransportTypePresenter_Factory implements Factory<RegistrationV2TransportTypePresenter> {
  private final RegistrationV2TransportTypePresenterFactory presenterFactory;
  private final Provider<RegistrationV2TransportTypeFragment> fragmentProvider;
  private final Provider<RegistrationFormManager> formManagerProvider;
  private final Provider<VehicleRepository> vehicleRepositoryProvider;

  public RegistrationV2TransportTypePresenter_Factory(RegistrationV2TransportTypePresenterFactory registrationV2TransportTypePresenterFactory, Provider<RegistrationV2TransportTypeFragment> provider, Provider<RegistrationFormManager> provider2, Provider<VehicleRepository> provider3) {
    this.presenterFactory = registrationV2TransportTypePresenterFactory;
    this.fragmentProvider = provider;
    this.formManagerProvider = provider2;
    this.vehicleRepositoryProvider = provider3;
  }

  /**
   * Static entry point that only wraps the four arguments in a new factory; it does not call any
   * provider.
   */
  public static RegistrationV2TransportTypePresenter_Factory create(RegistrationV2TransportTypePresenterFactory registrationV2TransportTypePresenterFactory, Provider<RegistrationV2TransportTypeFragment> provider, Provider<RegistrationFormManager> provider2, Provider<VehicleRepository> provider3) {
    return new RegistrationV2TransportTypePresenter_Factory(registrationV2TransportTypePresenterFactory, provider, provider2, provider3);
  }

  /**
   * Can be called without a factory instance when the arguments are already at hand; a null from
   * createPresenter ends in the exception thrown by Preconditions.checkNotNull.
   */
  public static RegistrationV2TransportTypePresenter newRegistrationV2TransportTypePresenter(RegistrationV2TransportTypePresenterFactory registrationV2TransportTypePresenterFactory, RegistrationV2TransportTypeFragment registrationV2TransportTypeFragment, RegistrationFormManager registrationFormManager, VehicleRepository vehicleRepository) {
    return Preconditions.checkNotNull(registrationV2TransportTypePresenterFactory.createPresenter(registrationV2TransportTypeFragment, registrationFormManager, vehicleRepository));
  }

  /**
   * Resolves the fragment, the form manager and the repository, in argument order, before
   * delegating.
   */
  @Override
  public RegistrationV2TransportTypePresenter get() {
    return newRegistrationV2TransportTypePresenter(this.presenterFactory, this.fragmentProvider.get(), this.formManagerProvider.get(), this.vehicleRepositoryProvider.get());
  }
}
