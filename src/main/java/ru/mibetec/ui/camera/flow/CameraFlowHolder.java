/*
 * One shared, stateless instance; the private constructor prevents creating others.
 */
package ru.mibetec.ui.camera.flow;

public final class CameraFlowHolder {
  public static final CameraFlowHolder INSTANCE = new CameraFlowHolder();

  private CameraFlowHolder() {}
}
