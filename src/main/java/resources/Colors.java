package resources;

/**
 * Holds colour ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class Colors {
    public static int errorStatus = R.color.errorStatus;
    public static int primary = R.color.primary;
    public static int progressTint = R.color.progressTint;
    public static int selectionControlText = R.color.selectionControlText;
    public static int tooltipBackground = R.color.tooltipBackground;
    public static int tooltipText = R.color.tooltipText;
    public static int uploadedStatus = R.color.uploadedStatus;
    public static int uploadingStatus = R.color.uploadingStatus;
}
