package res;

/**
 * Holds view id and string resource ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class ViewIds {
    public static int action_bar = R.id.action_bar;
    public static int barBar = R.id.barBar;
    public static int fragmentContainer = R.id.fragmentContainer;
    public static int headerText = R.id.headerText;
    public static int list = R.id.list;
    public static int pb = R.id.pb;
    public static int tv_error = R.id.tv_error;
    public static int wv = R.id.wv;
}
