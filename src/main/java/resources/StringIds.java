package resources;

/**
 * Holds string resource ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class StringIds {
    public static int CLOSE_VERIFICATION_BACK = R.string.CLOSE_VERIFICATION_BACK;
    public static int CLOSE_VERIFICATION_BUTTON = R.string.CLOSE_VERIFICATION_BUTTON;
    public static int CLOSE_VERIFICATION_MESSAGE = R.string.CLOSE_VERIFICATION_MESSAGE;
    public static int CLOSE_VERIFICATION_TITLE = R.string.CLOSE_VERIFICATION_TITLE;
    public static int GENERAL_ERROR = R.string.GENERAL_ERROR;
    public static int NO_INTERNET = R.string.NO_INTERNET;
}
