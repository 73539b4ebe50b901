/*
 * Dagger factory for CameraViewModel. get() casts the fragment and Strings from its providers and
 * passes them with the stored module to the static provide method, which calls the module's
 * createViewModel.
 */
package ru.mibetec.ui.camera.camera;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;

public final class CameraPresenterFactory implements Factory {
  private final CameraPresentationModule module;

  private final Provider fragmentProvider;

  private final Provider stringsProvider;

  public CameraPresenterFactory(
      CameraPresentationModule module, Provider fragmentProvider, Provider stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.stringsProvider = stringsProvider;
  }

  public static CameraPresenterFactory create(
      CameraPresentationModule module, Provider fragmentProvider, Provider stringsProvider) {
    return new CameraPresenterFactory(module, fragmentProvider, stringsProvider);
  }

  public static CameraViewModel provideCameraViewModel(
      CameraPresentationModule module, CameraFragment fragment, Strings strings) {
    // checkNotNull turns a null from createViewModel into a NullPointerException, so callers never
    // receive null.
    return Preconditions.checkNotNull(module.createViewModel(fragment, strings));
  }

  @Override
  public CameraViewModel get() {
    // Each call asks both providers again, and a provider of the wrong type fails at the cast.
    return provideCameraViewModel(
        module, (CameraFragment) fragmentProvider.get(), (Strings) stringsProvider.get());
  }
}
