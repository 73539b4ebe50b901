/*
 * Holds drawable resource ids for the camera screens as public static ints. Some are written as
 * fixed literals and some are copied from R at class initialisation. None is final, so an
 * assignment from other code changes the value every later reader sees.
 */
package ru.mibetec.ui.camera;

import com.zenberel.delivery.R;

// Drawable resource ids of the camera module.
public abstract class CameraDrawableIds {

  /**
   * The numbered fields hold literal values, so they keep these numbers whatever R declares; only
   * the named fields below follow R.
   */
  public static int drawable01 = 2131231174;

  public static int drawable02 = 2131231200;

  public static int drawable03 = 2131231201;

  public static int drawable04 = 2131231202;

  public static int drawable05 = 2131231203;

  public static int drawable06 = 2131231204;

  public static int drawable07 = 2131231205;

  public static int drawable08 = 2131231206;

  public static int drawable09 = 2131231207;

  public static int drawable10 = 2131231208;

  public static int drawable11 = 2131231209;

  public static int drawable12 = 2131231210;

  public static int drawable13 = 2131231211;

  public static int drawable14 = 2131231212;

  public static int drawable15 = 2131231213;

  public static int drawable16 = 2131231214;

  public static int drawable17 = 2131231216;

  public static int drawable18 = 2131231222;

  public static int drawable19 = 2131231223;

  public static int drawable20 = 2131231225;

  public static int drawable21 = 2131231226;

  public static int drawable22 = 2131231227;

  public static int drawable23 = 2131231228;

  public static int drawable24 = 2131231229;

  public static int drawable25 = 2131231242;

  public static int drawable26 = 2131231358;

  public static int drawable27 = 2131231359;

  public static int drawable28 = 2131231363;

  public static int drawable29 = 2131231535;

  public static int drawable30 = 2131231536;

    // Taken from R when the class loads.
    public static int backIcon = R.drawable.back_icon;
    /**
     * These copies are taken once, and reassigning one afterwards does not touch R or the other
     * fields.
     */
    public static int captureButtonPressed = R.drawable.capture_button_pressed;
    public static int captureButton = R.drawable.capture_button;
    public static int cameraLayoutIcon = R.drawable.camera_layout_icon;
}
