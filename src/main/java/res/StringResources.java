package res;

/**
 * Holds font ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class StringResources {
    public static int highlightFont = R.font.highlight_font;
}
