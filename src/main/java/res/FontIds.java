package res;

/**
 * Holds font ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class FontIds {
    public static int TITLE = R.font.title;
    public static int titleFont = R.font.title_font;
}
