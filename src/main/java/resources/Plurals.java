package resources;

/**
 * Holds style ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class Plurals {
    public static int dialogTheme = R.style.dialogTheme;
    public static int filledOptionButton = R.style.filledOptionButton;
    public static int outlinedOptionButton = R.style.outlinedOptionButton;
    public static int plainOptionButton = R.style.plainOptionButton;
    public static int textOptionButton = R.style.textOptionButton;
}
