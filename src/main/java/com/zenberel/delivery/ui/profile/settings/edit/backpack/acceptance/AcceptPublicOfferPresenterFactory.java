/*
 * Supplies the public-offer acceptance presenter to the dependency graph: get() reads the
 * fragment, strings and profile settings from their providers, casts each one and passes them with
 * the module to providePresenter. providePresenter takes the presenter from the module's
 * createPresenter and throws NullPointerException through Preconditions.checkNotNull if that
 * result is null.
 */
package com.zenberel.delivery.ui.profile.settings.edit.backpack.acceptance;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;

public final class AcceptPublicOfferPresenterFactory implements Factory {
  private final AcceptPublicOfferModule module;

  /**
   * The providers are untyped, so their results get their types only from the casts in get(); a
   * provider bound to the wrong type fails there with ClassCastException.
   */
  private final Provider view;

  private final Provider stringResources;

  private final Provider profileSettingsProvider;

  public AcceptPublicOfferPresenterFactory(AcceptPublicOfferModule module, Provider view, Provider stringResources, Provider profileSettingsProvider) {
    this.module = module;
    this.view = view;
    this.stringResources = stringResources;
    this.profileSettingsProvider = profileSettingsProvider;
  }

  public static AcceptPublicOfferPresenterFactory create(AcceptPublicOfferModule module, Provider view, Provider stringResources, Provider profileSettingsProvider) {
    return new AcceptPublicOfferPresenterFactory(module, view, stringResources, profileSettingsProvider);
  }

  /**
   * The module's result is passed through Preconditions.checkNotNull and cast, so a module returning another type
   * throws ClassCastException here.
   */
  public static AcceptPublicOfferPresenter providePresenter(AcceptPublicOfferModule module, AcceptPublicOfferFragment view, Strings stringResources, ProfileSettingsProvider profileSettingsProvider) {
    return Preconditions.checkNotNull(module.createPresenter(view, stringResources, profileSettingsProvider));
  }

  @Override
  public AcceptPublicOfferPresenter get() {
    // Nothing is cached here, so every call reads all three providers again and builds a new
    // presenter.
    return providePresenter(module, (AcceptPublicOfferFragment) view.get(), (Strings) stringResources.get(), (ProfileSettingsProvider) profileSettingsProvider.get());
  }
}
