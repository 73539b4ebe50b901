package resources;

/**
 * Holds string resource ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class SecuritySelfieStrings {
    public static int checkFailedWarningDescription = R.string.checkFailedWarningDescription;
    public static int checkFailedWarningTitle = R.string.checkFailedWarningTitle;
    public static int description = R.string.description;
    public static int logoutButtonTitle = R.string.logoutButtonTitle;
    public static int networkErrorMessage = R.string.networkErrorMessage;
    public static int note = R.string.note;
    public static int submitButtonTitle = R.string.submitButtonTitle;
    public static int submitButtonTitleAfterFailedCheck = R.string.submitButtonTitleAfterFailedCheck;
    public static int title = R.string.title;
    public static int uploadErrorMessage = R.string.uploadErrorMessage;
}
