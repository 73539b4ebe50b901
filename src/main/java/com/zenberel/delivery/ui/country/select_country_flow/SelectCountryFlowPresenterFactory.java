/*
 * Dagger factory that builds a SelectCountryFlowPresenter. It takes a fragment, a flow component
 * and an app config repository from three providers and hands them to the module's
 * createPresenter. Every get call reads the providers again. Preconditions.checkNotNull turns a
 * null result from the module into an immediate NullPointerException.
 */
package com.zenberel.delivery.ui.country.select_country_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.appconfig.AppConfigRepository;

public final class SelectCountryFlowPresenterFactory
implements Factory<SelectCountryFlowPresenter> {
   private final SelectCountryFlowPresentationModule module;
   /**
    * The providers are raw types; get casts each value, so a mismatched binding surfaces as a
    * ClassCastException when get runs.
    */
   private final Provider fragmentProvider;
   private final Provider componentProvider;
   private final Provider appConfigProvider;

   public SelectCountryFlowPresenterFactory(SelectCountryFlowPresentationModule module, Provider fragmentProvider, Provider componentProvider, Provider appConfigProvider) {
      this.module = module;
      this.fragmentProvider = fragmentProvider;
      this.componentProvider = componentProvider;
      this.appConfigProvider = appConfigProvider;
   }

   public static SelectCountryFlowPresenterFactory create(SelectCountryFlowPresentationModule module, Provider fragmentProvider, Provider componentProvider, Provider appConfigProvider) {
      return new SelectCountryFlowPresenterFactory(module, fragmentProvider, componentProvider, appConfigProvider);
   }

   /**
    * Static entry point that needs no factory instance; it returns the module's result only when
    * that result is not null.
    */
   public static SelectCountryFlowPresenter providePresenter(SelectCountryFlowPresentationModule instance, SelectCountryFlowFragment fragment, SelectCountryFlowComponent component, AppConfigRepository appConfig) {
      return Preconditions.checkNotNull(instance.createPresenter(fragment, component, appConfig));
   }

   @Override
   public SelectCountryFlowPresenter get() {
      return providePresenter(this.module, (SelectCountryFlowFragment) this.fragmentProvider.get(), (SelectCountryFlowComponent) this.componentProvider.get(), (AppConfigRepository) this.appConfigProvider.get());
   }
}
