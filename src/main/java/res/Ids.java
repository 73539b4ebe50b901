package res;

/**
 * Holds view id ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class Ids {
    public static int mapContainer = R.id.mapContainer;
}
