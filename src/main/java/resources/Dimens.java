package resources;

/**
 * Holds dimension ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class Dimens {
    public static int defaultPadding = R.dimen.defaultPadding;
    public static int errorPadding = R.dimen.errorPadding;
}
