/*
 * Builds a WaitingForApprovalPresenter for dependency injection. The constructor and create only
 * store the module and five providers; nothing is resolved until get runs. get then calls each
 * provider's get, casts each result, and passes them with the module to providePresenter. That
 * method asks the module's waitingForApprovalPresenter for the instance and rejects a null result.
 */
package com.zenberel.delivery.ui.waiting_page.waiting;

import com.zenberel.delivery.model.waiting_page.WaitingPageService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.model.courier.CourierProvider;

/**
 * Factory and the Provider fields are raw types, so get must cast every provider result; a
 * provider that yields another type fails with ClassCastException only when get is called.
 */
public final class WaitingForApprovalPresenterFactory implements Factory {
  private final WaitingForApprovalPresentationModule presentationModule;

  private final Provider appConfigProvider;

  private final Provider courierProvider;

  private final Provider fragmentProvider;

  private final Provider stringResources;

  private final Provider waitingPageProvider;

  public WaitingForApprovalPresenterFactory(WaitingForApprovalPresentationModule presentationModule,
      Provider appConfigProvider, Provider courierProvider, Provider fragmentProvider,
      Provider stringResources, Provider waitingPageProvider) {
    this.presentationModule = presentationModule;
    this.appConfigProvider = appConfigProvider;
    this.courierProvider = courierProvider;
    this.fragmentProvider = fragmentProvider;
    this.stringResources = stringResources;
    this.waitingPageProvider = waitingPageProvider;
  }

  public static WaitingForApprovalPresenterFactory create(
      WaitingForApprovalPresentationModule presentationModule,
      Provider appConfigProvider,
      Provider courierProvider,
      Provider fragmentProvider,
      Provider stringResources,
      Provider waitingPageProvider) {
      
    return new WaitingForApprovalPresenterFactory(presentationModule, appConfigProvider, courierProvider, fragmentProvider, stringResources, waitingPageProvider);
  }

  /**
   * Static, so a presenter can be built from already resolved values without any Provider; get
   * routes through it so both paths share the null check.
   */
  public static WaitingForApprovalPresenter providePresenter(
      WaitingForApprovalPresentationModule presentationModule,
      AppConfigRepository appConfig,
      CourierProvider courier,
      WaitingForApprovalFragment fragment,
      Strings stringResources,
      WaitingPageService waitingPage) {
      
    // Preconditions.checkNotNull throws NullPointerException if the module method returns null, so
    // callers of get never receive null.
    return Preconditions.checkNotNull(presentationModule.waitingForApprovalPresenter(appConfig, courier, fragment, stringResources, waitingPage));
}


  @Override
  public WaitingForApprovalPresenter get() {
      // Argument order must match providePresenter's parameters; swapping two providers of
      // different types compiles but fails at the cast.
      return providePresenter(
      presentationModule, (AppConfigRepository)appConfigProvider.get(), (CourierProvider)courierProvider.get(), (WaitingForApprovalFragment)fragmentProvider.get(), (Strings)stringResources.get(), (WaitingPageService)waitingPageProvider.get());
  }

}
