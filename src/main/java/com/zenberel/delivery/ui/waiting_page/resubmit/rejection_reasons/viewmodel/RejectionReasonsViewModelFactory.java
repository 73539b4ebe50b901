/*
 * Supplies RejectionReasonsViewModel instances from a RejectionReasonsPresentationModule and
 * providers for the fragment, CourierProvider, RemoteSource, WaitingPageService, cicerone Router
 * and Strings. The constructor and create only store these references. get() resolves each
 * provider once per call and passes the values to the static provideViewModel. That method
 * delegates to module.provideViewModel and throws NullPointerException via
 * Preconditions.checkNotNull when the module returns null, so injection never yields a null view
 * model.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit.rejection_reasons.viewmodel;

import com.github.terrakok.cicerone.Router;

import app.requisites.RemoteSource;

import com.zenberel.delivery.model.waiting_page.WaitingPageService;
import com.zenberel.delivery.ui.waiting_page.resubmit.rejection_reasons.view.RejectionReasonsFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.courier.CourierProvider;

public final class RejectionReasonsViewModelFactory implements Factory<RejectionReasonsViewModel> {
  private final RejectionReasonsPresentationModule module;
  
  private final Provider<RejectionReasonsFragment> fragmentProvider;
  
  private final Provider<CourierProvider> courierProvider;
  
  /**
   * Supplies a RemoteSource, passed on as the dateTimeFormatter argument of provideViewModel.
   */
  private final Provider<RemoteSource> dateTimeFormatterProvider;
  
  /**
   * Supplies the WaitingPageService passed on as the user argument.
   */
  private final Provider<WaitingPageService> userProvider;
  
  /**
   * Supplies the cicerone Router passed on as messageRouter.
   */
  private final Provider<Router> messageProvider;
  
  private final Provider<Strings> stringsProvider;
  
  public RejectionReasonsViewModelFactory(RejectionReasonsPresentationModule module,
      Provider<RejectionReasonsFragment> fragmentProvider,
      Provider<CourierProvider> courierProvider,
      Provider<RemoteSource> dateTimeFormatterProvider,
      Provider<WaitingPageService> userProvider, 
      Provider<Router> messageProvider, 
      Provider<Strings> stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.courierProvider = courierProvider;
    this.dateTimeFormatterProvider = dateTimeFormatterProvider;
    this.userProvider = userProvider;
    this.messageProvider = messageProvider;
    this.stringsProvider = stringsProvider;
  }

  public static RejectionReasonsViewModelFactory create(
      RejectionReasonsPresentationModule module,
      Provider<RejectionReasonsFragment> fragmentProvider,
      Provider<CourierProvider> courierProvider,
      Provider<RemoteSource> dateTimeFormatterProvider,
      Provider<WaitingPageService> userProvider, 
      Provider<Router> messageProvider, 
      Provider<Strings> stringsProvider) {
    return new RejectionReasonsViewModelFactory(
        module, 
        fragmentProvider, 
        courierProvider, 
        dateTimeFormatterProvider, 
        userProvider, 
        messageProvider, 
        stringsProvider);
  }

  /**
   * Static so a view model can be built from already-resolved values; its parameter order mirrors
   * module.provideViewModel, which it calls unchanged.
   */
  public static RejectionReasonsViewModel provideViewModel(
      RejectionReasonsPresentationModule module, RejectionReasonsFragment fragment,
      CourierProvider courierProvider, RemoteSource dateTimeFormatter, WaitingPageService user,
      Router messageRouter, Strings strings) {
    return Preconditions.checkNotNull((module.provideViewModel(
        fragment, 
        courierProvider, 
        dateTimeFormatter, 
        user, 
        messageRouter, 
        strings)));
  }

  @Override
  public RejectionReasonsViewModel get() {
    // Providers are read in declaration order, fragment first and strings last, each exactly once
    // per call.
    return provideViewModel(
        module, 
        fragmentProvider.get(), 
        courierProvider.get(), 
        dateTimeFormatterProvider.get(), 
        userProvider.get(), 
        messageProvider.get(), 
        stringsProvider.get());
  }
}
