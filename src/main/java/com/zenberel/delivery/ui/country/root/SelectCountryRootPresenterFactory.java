/*
 * Dagger factory that builds a SelectCountryRootPresenter. It pulls a fragment, a country store
 * and a server locale provider from three providers and passes them to the module's
 * selectCountryPresenter method. Each get call reads the providers again and asks the module
 * again, and Preconditions.checkNotNull fails fast if the module returns null.
 */
package com.zenberel.delivery.ui.country.root;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.model.country.CountryStore;
import ru.mibetec.model.server_locale.ServerLocaleProvider;

public final class SelectCountryRootPresenterFactory
implements Factory<SelectCountryRootPresenter> {
   private final SelectCountryRootPresentationModule module;
   /**
    * The providers are raw types, so get casts each value to the type providePresenter expects; a
    * provider that hands back the wrong type fails with ClassCastException only when get runs.
    */
   private final Provider fragmentProvider;
   private final Provider countryProvider;
   private final Provider localeProvider;

   public SelectCountryRootPresenterFactory(SelectCountryRootPresentationModule module, Provider fragmentProvider, Provider countryProvider, Provider localeProvider) {
      this.module = module;
      this.fragmentProvider = fragmentProvider;
      this.countryProvider = countryProvider;
      this.localeProvider = localeProvider;
   }

   public static SelectCountryRootPresenterFactory create(SelectCountryRootPresentationModule module, Provider fragmentProvider, Provider countryProvider, Provider localeProvider) {
      return new SelectCountryRootPresenterFactory(module, fragmentProvider, countryProvider, localeProvider);
   }

   /**
    * Static, so the presenter can be built without a factory instance; a null from the module
    * throws NullPointerException here rather than reaching the injection site.
    */
   public static SelectCountryRootPresenter providePresenter(SelectCountryRootPresentationModule instance, SelectCountryRootFragment fragment, CountryStore countryStore, ServerLocaleProvider localeProvider) {
      return Preconditions.checkNotNull(instance.selectCountryPresenter(fragment, countryStore, localeProvider));
   }

   @Override
   public SelectCountryRootPresenter get() {
      return providePresenter(this.module, (SelectCountryRootFragment) this.fragmentProvider.get(), (CountryStore) this.countryProvider.get(), (ServerLocaleProvider) this.localeProvider.get());
   }
}
