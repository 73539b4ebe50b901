package res;

/**
 * Holds string resource ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class Strings {
    public static int cancelBooking = R.string.cancelBooking;
    public static int cancellationTitle = R.string.cancellationTitle;
    public static int contractCancelledMessage = R.string.contractCancelledMessage;
    public static int contractCancelledTitle = R.string.contractCancelledTitle;
    public static int doNotCancel = R.string.doNotCancel;
    public static int errorOccurred = R.string.errorOccurred;
    public static int ok = R.string.ok;
}
