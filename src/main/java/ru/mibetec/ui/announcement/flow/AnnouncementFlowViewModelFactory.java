/*
 * Dagger factory for AnnouncementFlowViewModel that stores a module and four providers. get()
 * resolves, in order, the fragment, a ScreenFactoryContract, an AnnouncementRepository and
 * Strings, then hands them to the module through the static provide method.
 */
package ru.mibetec.ui.announcement.flow;

import com.zenberel.delivery.model.announcement.AnnouncementRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import announcement.ScreenFactoryContract;

import ru.mibetec.base.resource.strings.Strings;

public final class AnnouncementFlowViewModelFactory implements Factory {
  private final AnnouncementFlowPresentationModule module;

  private final Provider fragmentProvider;

  private final Provider presenterProvider;

  /**
   * Its value is cast to AnnouncementRepository in get().
   */
  private final Provider announcementProvider;

  private final Provider stringsProvider;

  public AnnouncementFlowViewModelFactory(
      AnnouncementFlowPresentationModule module,
      Provider fragmentProvider,
      Provider presenterProvider,
      Provider announcementProvider,
      Provider stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.presenterProvider = presenterProvider;
    this.announcementProvider = announcementProvider;
    this.stringsProvider = stringsProvider;
  }

  public static AnnouncementFlowViewModelFactory create(
      AnnouncementFlowPresentationModule module,
      Provider fragmentProvider,
      Provider presenterProvider,
      Provider announcementProvider,
      Provider stringsProvider) {
    return new AnnouncementFlowViewModelFactory(
        module, fragmentProvider, presenterProvider, announcementProvider, stringsProvider);
  }

  /**
   * It can be called without a factory instance and does no work beyond delegating to the module
   * and checking for null.
   */
  public static AnnouncementFlowViewModel provideAnnouncementFlowViewModel(
      AnnouncementFlowPresentationModule module,
      AnnouncementFlowFragment fragment,
      ScreenFactoryContract presenter,
      AnnouncementRepository announcementRepository,
      Strings strings) {
    // A null from the module makes checkNotNull throw NullPointerException instead of returning
    // null.
    return Preconditions.checkNotNull(
        module.provideAnnouncementFlowViewModel(fragment, presenter, announcementRepository, strings));
  }

  @Override
  public AnnouncementFlowViewModel get() {
    // Each call invokes every provider once, and each provider must yield the type named in its
    // cast, or ClassCastException is thrown.
    return provideAnnouncementFlowViewModel(
        module,
        (AnnouncementFlowFragment) fragmentProvider.get(),
        (ScreenFactoryContract) presenterProvider.get(),
        (AnnouncementRepository) announcementProvider.get(),
        (Strings) stringsProvider.get());
  }
}
