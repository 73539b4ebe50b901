package app.res;

/**
 * Holds string resource and style ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class AppStyles {
    public static int Body = R.string.Body;
    public static int TITLE_STYLE = R.string.TITLE_STYLE;
    public static int TextAppearanceTitle2 = R.string.TextAppearanceTitle2;
    public static int appTheme = R.style.appTheme;
    public static int dialogTheme = R.style.dialogTheme;
    public static int onboardingTextStyle = R.style.onboardingTextStyle;
    public static int radioButtonTextAppearance = R.string.radioButtonTextAppearance;
    public static int requisiteTextField = R.style.requisiteTextField;
    public static int tabStyle = R.style.tabStyle;
}
