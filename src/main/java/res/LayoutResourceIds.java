package res;

/**
 * Holds layout ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class LayoutResourceIds {
    public static int activityContainer = R.layout.activity_container;
    public static int activity_about = R.layout.activity_about;
    public static int topUpAmountView = R.layout.top_up_amount_view;
}
