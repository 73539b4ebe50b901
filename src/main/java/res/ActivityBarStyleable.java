package res;

/**
 * Holds styleable ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class ActivityBarStyleable {
    public static int MANUAL_REFRESH = R.styleable.ActivityBar_manualRefresh;
    public static int[] STYLEABLE = R.styleable.ActivityBar;
}
