/*
 * Dagger factory for CameraResultPreviewViewModel. get() casts the fragment and Strings from its
 * two providers and hands them, with the stored module, to the static provide method, which calls
 * the module's provideViewModel.
 */
package ru.mibetec.ui.camera.result_preview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;

public final class CameraResultPreviewPresenterFactory implements Factory {
  private final CameraResultPreviewPresentationModule module;

  private final Provider fragmentProvider;

  private final Provider stringsProvider;

  public CameraResultPreviewPresenterFactory(
      CameraResultPreviewPresentationModule module,
      Provider fragmentProvider,
      Provider stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.stringsProvider = stringsProvider;
  }

  public static CameraResultPreviewPresenterFactory create(
      CameraResultPreviewPresentationModule module,
      Provider fragmentProvider,
      Provider stringsProvider) {
    return new CameraResultPreviewPresenterFactory(module, fragmentProvider, stringsProvider);
  }

  public static CameraResultPreviewViewModel provideCameraResultPreviewPresenter(
      CameraResultPreviewPresentationModule module,
      CameraResultPreviewFragment fragment,
      Strings strings) {
    // If the module returns null, checkNotNull throws NullPointerException, so no null view model
    // escapes.
    return Preconditions.checkNotNull(module.provideViewModel(fragment, strings));
  }

  @Override
  public CameraResultPreviewViewModel get() {
    // Both providers are read on each call, and a provider of the wrong type makes the cast throw
    // ClassCastException.
    return provideCameraResultPreviewPresenter(
        module,
        (CameraResultPreviewFragment) fragmentProvider.get(),
        (Strings) stringsProvider.get());
  }
}
