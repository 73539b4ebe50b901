package ru.mibetec.ui.camera;

// View id resource of the camera module.
public abstract class CameraViewIds {

  /**
   * The field is not final, so callers read this value at runtime instead of a copy inlined when
   * they were compiled.
   */
  public static int viewId = 2131363069;
}
