/*
 * Dagger factory for CameraFlowViewModel. get() takes the fragment, a CameraPhotoLoader and an
 * AppConfigRepository from three providers, in that order. It passes them with the stored module
 * to the static provide method, which calls the module's provideViewModel.
 */
package ru.mibetec.ui.camera.flow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.model.appconfig.AppConfigRepository;
import ru.mibetec.ui.camera.CameraPhotoLoader;

import javax.inject.Provider;

public final class CameraFlowPresenterFactory implements Factory {
  private final CameraFlowPresentationModule module;

  private final Provider fragmentProvider;

  private final Provider loaderProvider;

  /**
   * Supplies the AppConfigRepository that reaches the module as its config argument.
   */
  private final Provider configProvider;

  public CameraFlowPresenterFactory(
      CameraFlowPresentationModule module,
      Provider fragmentProvider,
      Provider loaderProvider,
      Provider configProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.loaderProvider = loaderProvider;
    this.configProvider = configProvider;
  }

  public static CameraFlowPresenterFactory create(
      CameraFlowPresentationModule module,
      Provider fragmentProvider,
      Provider loaderProvider,
      Provider configProvider) {
    return new CameraFlowPresenterFactory(module, fragmentProvider, loaderProvider, configProvider);
  }

  public static CameraFlowViewModel provideCameraFlowPresenter(
      CameraFlowPresentationModule module,
      CameraFlowFragment fragment,
      CameraPhotoLoader loader,
      AppConfigRepository config) {
    // checkNotNull makes a null view model from the module fail as a NullPointerException.
    return Preconditions.checkNotNull(module.provideViewModel(fragment, loader, config));
  }

  @Override
  public CameraFlowViewModel get() {
    // Every call queries all three providers again, and a value of the wrong type fails at its
    // cast.
    return provideCameraFlowPresenter(
        module,
        (CameraFlowFragment) fragmentProvider.get(),
        (CameraPhotoLoader) loaderProvider.get(),
        (AppConfigRepository) configProvider.get());
  }
}
