/*
 * Supplies a MessageLogger, built by the bonuses module from the current BonusesFragment. get()
 * fetches the fragment from its provider on every call and hands it to the module.
 */
package com.zenberel.delivery.ui.profile.bonuses.viewmodel;

import com.zenberel.delivery.ui.profile.bonuses.view.BonusesFragment;

import app.clipboard.MessageLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BonusesPresenterFactory implements Factory<MessageLogger> {
  private final BonusesPresentationModule module;

  private final Provider<BonusesFragment> fragmentProvider;

  public BonusesPresenterFactory(BonusesPresentationModule module,
      Provider<BonusesFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static MessageLogger provideBonusesPresenter(BonusesPresentationModule instance,
      BonusesFragment fragment) {
    // The module method is createClipboardProvider, and a null result throws a
    // NullPointerException in checkNotNull.
    return Preconditions.checkNotNull(instance.createClipboardProvider(fragment));
  }

  public static BonusesPresenterFactory create(BonusesPresentationModule module,
      Provider<BonusesFragment> fragmentProvider) {
    return new BonusesPresenterFactory(module, fragmentProvider);
  }

  @Override
  public MessageLogger get() {
    // No instance is kept, so each get() asks the module for a fresh result.
    return provideBonusesPresenter(module, fragmentProvider.get());
  }
}
