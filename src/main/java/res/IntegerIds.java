package res;

/**
 * Holds integer ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class IntegerIds {
    public static int animationDuration = R.integer.animationDuration;
}
