package resources;

/**
 * Holds layout ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class Layouts {
    public static int activityProfileSettingsBlockEdit = R.layout.activity_profile_settings_block_edit;
    public static int dualFrame = R.layout.dual_frame;
    public static int frame = R.layout.frame;
    public static int imageText = R.layout.image_text;
    public static int progressView = R.layout.progress_view;
    public static int selectField = R.layout.select_field;
    public static int single_choice_item = R.layout.single_choice_item;
}
