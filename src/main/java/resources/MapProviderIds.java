package resources;

/**
 * Holds view id ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class MapProviderIds {
    public static int GOOGLE_FRAGMENT_ID = R.id.GOOGLE_FRAGMENT_ID;
}
