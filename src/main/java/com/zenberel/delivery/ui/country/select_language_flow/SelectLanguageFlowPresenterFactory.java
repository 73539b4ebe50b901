/*
 * Dagger factory that builds a SelectLanguageFlowPresenter. It reads a fragment, a language flow
 * component and a server locale provider from three providers and passes them to the module's
 * createPresenter. Each get call fetches the providers again. A null presenter from the module is
 * rejected at once by Preconditions.checkNotNull with a NullPointerException.
 */
package com.zenberel.delivery.ui.country.select_language_flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.server_locale.ServerLocaleProvider;

public final class SelectLanguageFlowPresenterFactory
implements Factory<SelectLanguageFlowPresenter> {
   private final SelectLanguageFlowPresentationModule module;
   /**
    * The providers are raw types, so get casts their values; a provider bound to the wrong type
    * fails with ClassCastException at get time.
    */
   private final Provider fragmentProvider;
   private final Provider componentProvider;
   private final Provider localeProvider;

   public SelectLanguageFlowPresenterFactory(SelectLanguageFlowPresentationModule module, Provider fragmentProvider, Provider componentProvider, Provider localeProvider) {
      this.module = module;
      this.fragmentProvider = fragmentProvider;
      this.componentProvider = componentProvider;
      this.localeProvider = localeProvider;
   }

   public static SelectLanguageFlowPresenterFactory create(SelectLanguageFlowPresentationModule module, Provider fragmentProvider, Provider componentProvider, Provider localeProvider) {
      return new SelectLanguageFlowPresenterFactory(module, fragmentProvider, componentProvider, localeProvider);
   }

   /**
    * Static, so the presenter can be built without an instance of this factory; a null from the
    * module never reaches the caller.
    */
   public static SelectLanguageFlowPresenter providePresenter(SelectLanguageFlowPresentationModule instance, SelectLanguageFlowFragment fragment, SelectLanguageFlowComponent component, ServerLocaleProvider localeProvider) {
      return Preconditions.checkNotNull(instance.createPresenter(fragment, component, localeProvider));
   }

   @Override
   public SelectLanguageFlowPresenter get() {
      return providePresenter(this.module, (SelectLanguageFlowFragment) this.fragmentProvider.get(), (SelectLanguageFlowComponent) this.componentProvider.get(), (ServerLocaleProvider) this.localeProvider.get());
   }
}
