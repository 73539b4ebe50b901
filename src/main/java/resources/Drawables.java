package resources;

/**
 * Holds drawable ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class Drawables {
    public static int alertError = R.drawable.alert_error;
    public static int alertInfo = R.drawable.alert_info;
    public static int alertWarning = R.drawable.alert_warning;
    public static int bottom_panel_handle = R.drawable.bottom_panel_handle;
    public static int startIcon = R.drawable.start_icon;
}
