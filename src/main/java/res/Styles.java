package res;

/**
 * Holds style ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class Styles {
    public static int acceptButton = R.style.acceptButton;
    public static int dismissButton = R.style.dismissButton;
    public static int footerCaption = R.style.footerCaption;
    public static int rejectButton = R.style.rejectButton;
    public static int repeatButton = R.style.repeatButton;
}
