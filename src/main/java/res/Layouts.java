package res;

/**
 * Holds layout ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class Layouts {
    public static int activityDelayedCheckIn = R.layout.activity_delayed_check_in;
}
