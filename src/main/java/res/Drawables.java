package res;

/**
 * Holds drawable ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class Drawables {
    public static int bookingRules = R.drawable.booking_rules;
    public static int mapMarker = R.drawable.map_marker;
}
