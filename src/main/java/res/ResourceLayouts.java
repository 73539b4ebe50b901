package res;

/**
 * Holds layout ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class ResourceLayouts {
    public static int activityEditSections = R.layout.activity_edit_sections;
    public static int activityFragmentContainer = R.layout.activity_fragment_container;
    public static int activityOrderBatchDetails = R.layout.activity_order_batch_details;
    public static int bottom_panel = R.layout.bottom_panel;
    public static int buttons_text = R.layout.buttons_text;
    public static int dialog_form = R.layout.dialog_form;
    public static int frame_image = R.layout.frame_image;
    public static int frame_text = R.layout.frame_text;
    public static int linear_two_text = R.layout.linear_two_text;
    public static int linkable_text = R.layout.linkable_text;
    public static int pager_tab = R.layout.pager_tab;
    public static int player = R.layout.player;
    public static int recycler = R.layout.recycler;
    public static int text_linear = R.layout.text_linear;
}
