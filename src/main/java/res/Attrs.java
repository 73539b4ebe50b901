package res;

/**
 * Holds attribute ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class Attrs {
    public static int iconColor = R.attr.iconColor;
}
