/*
 * Raw Dagger Android injector declaring an empty nested Builder factory.
 */
package ru.mibetec.ui.camera;

import dagger.android.AndroidInjector;

public interface CameraInjectorD extends AndroidInjector {

  interface Builder extends AndroidInjector.Factory {
  }
}
