package ru.mibetec.ui.camera;

// Layout resource id of the camera module.
public abstract class CameraLayoutIds {

  /**
   * The field is not final, so callers read this value at runtime instead of a copy inlined when
   * they were compiled.
   */
  public static int layoutId = 2131558436;
}
