package app.res;

/**
 * Holds view id ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class ViewIds {
    public static int activity_bar = R.id.activity_bar;
    public static int check_box = R.id.check_box;
    public static int first_text = R.id.first_text;
    public static int item_view = R.id.item_view;
    public static int month_selector = R.id.month_selector;
    public static int month_view = R.id.month_view;
    public static int recycler_view = R.id.recycler_view;
    public static int second_text = R.id.second_text;
    public static int text = R.id.text;
    public static int third_text = R.id.third_text;
}
