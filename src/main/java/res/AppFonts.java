package res;

/**
 * Holds font ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class AppFonts {
    public static int DEFAULT = R.font.default_font;
}
