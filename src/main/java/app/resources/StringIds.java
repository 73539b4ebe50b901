package app.resources;

import com.zenberel.delivery.R;

/**
 * Holds string resource ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class StringIds {
    public static int points_few = R.string.points_few;
    public static int points_many = R.string.points_many;
    public static int points_one = R.string.points_one;
}
