package com.zenberel.delivery.ui.profile.settings.edit.backpack.acceptance;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import dagger.internal.d_2;
import dagger.internal.f_2;

import qi.a_2;

import ru.mibetec.base.resource.strings.Strings;

/**
 * Builds the presenter through the module on every get() call. The class keeps only the module and
 * the wrapped inputs, never a presenter.
 */
public final class AcceptPublicOfferPresenterFactory implements d_2 {
  private final AcceptPublicOfferModule module;

  private final a_2 view;

  private final a_2 stringResources;

  private final a_2 profileSettingsProvider;

  public AcceptPublicOfferPresenterFactory(AcceptPublicOfferModule module, a_2 view, a_2 stringResources, a_2 profileSettingsProvider) {
    this.module = module;
    this.view = view;
    this.stringResources = stringResources;
    this.profileSettingsProvider = profileSettingsProvider;
  }

  public static AcceptPublicOfferPresenterFactory create(AcceptPublicOfferModule module, a_2 view, a_2 stringResources, a_2 profileSettingsProvider) {
    return new AcceptPublicOfferPresenterFactory(module, view, stringResources, profileSettingsProvider);
  }

  /**
   * The module's result is passed through f_2.e and cast, so a module returning another type
   * throws ClassCastException here.
   */
  public static AcceptPublicOfferPresenter providePresenter(AcceptPublicOfferModule module, AcceptPublicOfferFragment view, Strings stringResources, ProfileSettingsProvider profileSettingsProvider) {
    return (AcceptPublicOfferPresenter) f_2.e(module.createPresenter(view, stringResources, profileSettingsProvider));
  }

  @Override
  public AcceptPublicOfferPresenter get() {
    // Each wrapped input is read and cast on every call. A value of the wrong type throws before
    // the module is reached.
    return providePresenter(module, (AcceptPublicOfferFragment) view.get(), (Strings) stringResources.get(), (ProfileSettingsProvider) profileSettingsProvider.get());
  }
}
