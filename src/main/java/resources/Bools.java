package resources;

/**
 * Holds font ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class Bools {
    public static int primaryFont = R.font.primary_font;
}
