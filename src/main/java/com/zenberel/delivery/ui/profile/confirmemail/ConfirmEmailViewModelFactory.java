/*
 * Builds a ConfirmEmailViewModel from a ConfirmEmailPresentationModule and four providers. These
 * supply the fragment, a TextFormatter, profile settings and strings. The constructor and create
 * only store them. get() resolves each provider once per call and forwards the values to the
 * static provideConfirmEmailViewModel. That method calls the module's createViewModel and rejects
 * a null result.
 */
package com.zenberel.delivery.ui.profile.confirmemail;

import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;

import app.html.TextFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;

public final class ConfirmEmailViewModelFactory implements Factory<ConfirmEmailViewModel> {
  private final ConfirmEmailPresentationModule module;

  private final Provider<ConfirmEmailFragment> fragmentProvider;

  /**
   * Although named presenterProvider, this supplies a TextFormatter, which is passed as
   * createViewModel's second argument.
   */
  private final Provider<TextFormatter> presenterProvider;

  private final Provider<ProfileSettingsProvider> profileSettingsProvider;

  private final Provider<Strings> stringsProvider;

  public ConfirmEmailViewModelFactory(ConfirmEmailPresentationModule module,
      Provider<ConfirmEmailFragment> fragmentProvider,
      Provider<TextFormatter> presenterProvider,
      Provider<ProfileSettingsProvider> profileSettingsProvider,
      Provider<Strings> stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.presenterProvider = presenterProvider;
    this.profileSettingsProvider = profileSettingsProvider;
    this.stringsProvider = stringsProvider;
  }

  public static ConfirmEmailViewModelFactory create(ConfirmEmailPresentationModule module,
      Provider<ConfirmEmailFragment> fragmentProvider,
      Provider<TextFormatter> presenterProvider,
      Provider<ProfileSettingsProvider> profileSettingsProvider,
      Provider<Strings> stringsProvider) {
    return new ConfirmEmailViewModelFactory(module, fragmentProvider, presenterProvider, profileSettingsProvider, stringsProvider);
  }

  /**
   * Can be called directly with concrete dependencies, bypassing the providers.
   */
  public static ConfirmEmailViewModel provideConfirmEmailViewModel(
      ConfirmEmailPresentationModule instance, ConfirmEmailFragment fragment,
      TextFormatter presenter, ProfileSettingsProvider profileSettingsProvider, Strings strings) {
    // A null from createViewModel makes checkNotNull throw a NullPointerException.
    return Preconditions.checkNotNull(instance.createViewModel(fragment, presenter, profileSettingsProvider, strings));
  }

  @Override
  public ConfirmEmailViewModel get() {
    // Nothing is cached, so every get() call goes back to the module with freshly resolved
    // providers.
    return provideConfirmEmailViewModel(module, fragmentProvider.get(), presenterProvider.get(), profileSettingsProvider.get(), stringsProvider.get());
  }
}
