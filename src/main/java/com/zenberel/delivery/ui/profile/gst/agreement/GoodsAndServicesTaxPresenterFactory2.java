/*
 * Dagger factory that builds the agreement presenter by pulling an authorization provider, a
 * router and profile settings from three providers and handing them to the module's
 * createPresenter. The get method calls each provider anew on every invocation.
 */
package com.zenberel.delivery.ui.profile.gst.agreement;

import com.github.terrakok.cicerone.Router;

import com.zenberel.delivery.model.AuthorizationProvider;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoodsAndServicesTaxPresenterFactory2 implements Factory {
  private final GoodsAndServicesTaxPresenterFactory module;

  private final Provider authorizationProviderProvider;

  private final Provider viewProvider;

  private final Provider profileSettingsProviderProvider;

  public GoodsAndServicesTaxPresenterFactory2(GoodsAndServicesTaxPresenterFactory module,
      Provider authorizationProviderProvider,
      Provider viewProvider,
      Provider profileSettingsProviderProvider) {
    this.module = module;
    this.authorizationProviderProvider = authorizationProviderProvider;
    this.viewProvider = viewProvider;
    this.profileSettingsProviderProvider = profileSettingsProviderProvider;
  }

  @Override
  public GoodsAndServicesTaxPresenter get() {
    // The providers are untyped, so these casts throw ClassCastException if a binding supplies
    // another type; viewProvider is the one that must supply the Router.
    return provideGoodsAndServicesTaxPresenter(module, (AuthorizationProvider) authorizationProviderProvider.get(), (Router) viewProvider.get(), (ProfileSettingsProvider) profileSettingsProviderProvider.get());
  }

  public static GoodsAndServicesTaxPresenterFactory2 create(GoodsAndServicesTaxPresenterFactory module,
      Provider authorizationProviderProvider,
      Provider viewProvider,
      Provider profileSettingsProviderProvider) {
    return new GoodsAndServicesTaxPresenterFactory2(module, authorizationProviderProvider, viewProvider, profileSettingsProviderProvider);
  }

  public static GoodsAndServicesTaxPresenter provideGoodsAndServicesTaxPresenter(
      GoodsAndServicesTaxPresenterFactory instance, AuthorizationProvider authorizationProvider,
      Router router, ProfileSettingsProvider profileSettingsProvider) {
    // checkNotNull throws a NullPointerException if createPresenter returns null, so this factory
    // never hands out null.
    return Preconditions.checkNotNull(instance.createPresenter(authorizationProvider, router, profileSettingsProvider));
  }
}
