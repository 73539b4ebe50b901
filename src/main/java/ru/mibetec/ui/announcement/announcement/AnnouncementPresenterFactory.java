/*
 * Dagger factory that builds an AnnouncementViewModel. get() takes the fragment and Strings from
 * its two providers, casts them, and passes them with the stored module to the static provide
 * method. That method delegates to the module and rejects a null result.
 */
package ru.mibetec.ui.announcement.announcement;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;

public final class AnnouncementPresenterFactory implements Factory {
  private final AnnouncementPresentationModule module;

  private final Provider fragmentProvider;

  private final Provider stringsProvider;

  public AnnouncementPresenterFactory(
      AnnouncementPresentationModule module,
      Provider fragmentProvider,
      Provider stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.stringsProvider = stringsProvider;
  }

  public static AnnouncementPresenterFactory create(
      AnnouncementPresentationModule module,
      Provider fragmentProvider,
      Provider stringsProvider) {
    return new AnnouncementPresenterFactory(module, fragmentProvider, stringsProvider);
  }

  public static AnnouncementViewModel provideAnnouncementPresenter(
      AnnouncementPresentationModule module,
      AnnouncementFragment fragment,
      Strings strings) {
    // If the module returns null, Preconditions.checkNotNull throws a NullPointerException, so
    // get() never hands out null.
    return Preconditions.checkNotNull(module.provideAnnouncementPresenter(fragment, strings));
  }

  @Override
  public AnnouncementViewModel get() {
    // Each call reads both providers again, and a provider that yields the wrong type fails here
    // with ClassCastException.
    return provideAnnouncementPresenter(
        module,
        (AnnouncementFragment) fragmentProvider.get(),
        (Strings) stringsProvider.get());
  }
}
