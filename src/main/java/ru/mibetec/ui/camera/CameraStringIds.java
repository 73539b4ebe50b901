/*
 * Holds string resource ids for the camera screens as public static ints. The numbered fields
 * carry literal values, and the named fields copy R entries at class initialisation. None is
 * final, so a reassignment anywhere changes the value seen by every later reader.
 */
package ru.mibetec.ui.camera;

import com.zenberel.delivery.R;

// String resource ids of the camera module.
public abstract class CameraStringIds {

  /**
   * Literal ids stay as written whatever R declares. Look them up by field name, because the
   * suffix numbers follow neither declaration order nor value order.
   */
  public static int stringId01 = 2131886449;

  public static int stringId02 = 2131886451;

  public static int stringId03 = 2131886452;

  public static int stringId04 = 2131886453;

  public static int stringId05 = 2131886457;

  public static int stringId06 = 2131886458;
  public static int stringId07 = 2131886460;

  public static int stringId08 = 2131886651;

  public static int stringId09 = 2131887194;

  public static int stringId10 = 2131888511;

  public static int stringId11 = 2131888514;

  public static int stringId12 = 2131888529;

  public static int stringId13 = 2131888605;


  /**
   * stringId17 and stringId18 are declared ahead of stringId14 to stringId16. Each initialiser is
   * an independent literal, so this order changes no value.
   */
  public static int stringId17 = 2131888908;

  public static int stringId18 = 2131888913;

  public static int stringId14 = 2131888621;

  public static int stringId15 = 2131888639;

  public static int stringId16 = 2131888673;

  public static int stringId19 = 2131889003;


  public static int stringId20 = 2131889004;


  public static int stringId21 = 2131889005;

  public static int stringId22 = 2131889006;

  public static int stringId23 = 2131889043;

  public static int stringId24 = 2131889296;

  public static int stringId25 = 2131889342;

    // Taken from R when the class loads.
    public static int permissionRationaleTitle = R.string.permissionRationaleTitle;
    /**
     * Each copy is made once when the class loads, and a later assignment to one of these fields
     * leaves R and the other fields unchanged.
     */
    public static int permissionRationaleMessage = R.string.permissionRationaleMessage;
    public static int permissionRationaleSettings = R.string.permissionRationaleSettings;
    public static int permissionRationaleCancel = R.string.permissionRationaleCancel;
    public static int credentialsFullNameHint = R.string.credentialsFullNameHint;
    public static int credentialsPositionHint = R.string.credentialsPositionHint;
    public static int credentialsOkButton = R.string.credentialsOkButton;
    public static int credentialsEmptyFieldsError = R.string.credentialsEmptyFieldsError;
    public static int OK_TEXT = R.string.OK_TEXT;
    public static int CANCEL_TEXT = R.string.CANCEL_TEXT;
    public static int camera_flash_off = R.string.camera_flash_off;
    public static int camera_switch = R.string.camera_switch;
    public static int camera_gallery_button_title = R.string.camera_gallery_button_title;
    public static int camera_flash_on = R.string.camera_flash_on;
    public static int camera_image_capture_error_text = R.string.camera_image_capture_error_text;
}
