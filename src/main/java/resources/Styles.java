package resources;

/**
 * Holds string resource and style ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class Styles {
    public static int Theme_Transparent = R.style.Theme_Transparent;
    public static int textMediumBig = R.string.textMediumBig;
}
