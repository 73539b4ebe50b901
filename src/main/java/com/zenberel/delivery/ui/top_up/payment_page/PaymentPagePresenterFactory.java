/*
 * Builds a PaymentPagePresenter for dependency injection. get() pulls one object from each of the
 * five providers, casts it to the type the module expects, and hands it with the module to the
 * static providePresenter. That method delegates to the module and null-checks the result. create
 * is a static shortcut for the constructor.
 */
package com.zenberel.delivery.ui.top_up.payment_page;

import com.zenberel.delivery.model.top_up.TopUpService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;

public final class PaymentPagePresenterFactory implements Factory<PaymentPagePresenter> {
  private final PaymentPagePresentationModule module;

  /**
   * Raw providers: their values are cast in get(), so a provider yielding the wrong type fails
   * there with a ClassCastException.
   */
  private final Provider appConfigProvider;

  private final Provider topUpProvider;

  private final Provider courierProvider;

  private final Provider fragmentProvider;

  private final Provider stringsProvider;

  public PaymentPagePresenterFactory(PaymentPagePresentationModule module,
      Provider appConfigProvider, Provider topUpProvider, Provider courierProvider,
      Provider fragmentProvider, Provider stringsProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.topUpProvider = topUpProvider;
    this.courierProvider = courierProvider;
    this.fragmentProvider = fragmentProvider;
    this.stringsProvider = stringsProvider;
  }

  public static PaymentPagePresenterFactory create(PaymentPagePresentationModule module,
      Provider appConfigProvider, Provider topUpProvider, Provider courierProvider,
      Provider fragmentProvider, Provider stringsProvider) {
    return new PaymentPagePresenterFactory(module, appConfigProvider, topUpProvider, courierProvider, fragmentProvider, stringsProvider);
  }

  public static PaymentPagePresenter providePresenter(PaymentPagePresentationModule module,
      AppConfigRepository appConfig, TopUpService topUp, CourierProvider courier,
      PaymentPageFragment fragment, Strings strings) {
    // Preconditions.checkNotNull throws a NullPointerException if the module returns null, so
    // callers never receive a null presenter.
    return Preconditions.checkNotNull(module.providePresenter(appConfig, topUp, courier, fragment, strings));
  }

  @Override
  public PaymentPagePresenter get() {
    // Each call queries every provider again, so the presenter and its inputs are shared across
    // calls only if the providers or the module reuse them.
    return providePresenter(module, (AppConfigRepository)appConfigProvider.get(), (TopUpService)topUpProvider.get(), (CourierProvider)courierProvider.get(), (PaymentPageFragment)fragmentProvider.get(), (Strings)stringsProvider.get());
  }
}
