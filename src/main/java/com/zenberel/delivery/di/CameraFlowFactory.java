/*
 * Supplies a CameraPhotoLoader by calling createCameraScreen on the held NavigationModule for each
 * get() request, throwing if it yields null.
 */
package com.zenberel.delivery.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.mibetec.ui.camera.CameraPhotoLoader;

public final class CameraFlowFactory implements Factory<CameraPhotoLoader> {
  private final NavigationModule component;

  public CameraFlowFactory(NavigationModule component) {
    this.component = component;
  }

  @Override
  public CameraPhotoLoader get() {
    return provideCameraFlow(component);
  }

  public static CameraFlowFactory create(NavigationModule component) {
    return new CameraFlowFactory(component);
  }

  public static CameraPhotoLoader provideCameraFlow(NavigationModule component) {
    // Null from the module becomes a NullPointerException.
    return Preconditions.checkNotNull(component.createCameraScreen());
  }
}
