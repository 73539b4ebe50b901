package app.res;

/**
 * Holds dimension ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class DimensionRes {
    public static int DEFAULT_HEIGHT = R.dimen.DEFAULT_HEIGHT;
    public static int MIN_HEIGHT = R.dimen.MIN_HEIGHT;
    public static int defaultPadding = R.dimen.defaultPadding;
    public static int shadow_elevation_default = R.dimen.shadow_elevation_default;
    public static int weekRowVerticalPadding = R.dimen.weekRowVerticalPadding;
}
