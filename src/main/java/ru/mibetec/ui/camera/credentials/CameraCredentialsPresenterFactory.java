/*
 * Dagger factory for CameraCredentialsViewModel. get() resolves the fragment and Strings from its
 * providers, casts them, and passes them with the stored module to the static provide method,
 * which calls the module's viewModel method.
 */
package ru.mibetec.ui.camera.credentials;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.resource.strings.Strings;

public final class CameraCredentialsPresenterFactory implements Factory {
  private final CameraCredentialsPresentationModule module;

  private final Provider fragmentProvider;

  private final Provider stringsProvider;

  public CameraCredentialsPresenterFactory(
      CameraCredentialsPresentationModule module,
      Provider fragmentProvider,
      Provider stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.stringsProvider = stringsProvider;
  }

  public static CameraCredentialsPresenterFactory create(
      CameraCredentialsPresentationModule module,
      Provider fragmentProvider,
      Provider stringsProvider) {
    return new CameraCredentialsPresenterFactory(module, fragmentProvider, stringsProvider);
  }

  public static CameraCredentialsViewModel provideCameraCredentialsPresenter(
      CameraCredentialsPresentationModule module,
      CameraCredentialsFragment fragment,
      Strings strings) {
    // checkNotNull turns a null from viewModel into a NullPointerException rather than returning
    // it.
    return Preconditions.checkNotNull(module.viewModel(fragment, strings));
  }

  @Override
  public CameraCredentialsViewModel get() {
    // Both providers are queried on every call, and each value must match its cast or
    // ClassCastException follows.
    return provideCameraCredentialsPresenter(
        module,
        (CameraCredentialsFragment) fragmentProvider.get(),
        (Strings) stringsProvider.get());
  }
}
