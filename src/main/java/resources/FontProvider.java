package resources;

/**
 * Holds font ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class FontProvider {
    public static int media = R.font.media;
}
