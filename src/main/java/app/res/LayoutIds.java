package app.res;

/**
 * Holds layout ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class LayoutIds {
    public static int activity_list = R.layout.activity_list;
    public static int calendar_month = R.layout.calendar_month;
    public static int checkable_item = R.layout.checkable_item;
    public static int simple_text = R.layout.simple_text;
    public static int trip_info = R.layout.trip_info;
    public static int view_bank_account = R.layout.view_bank_account;
}
