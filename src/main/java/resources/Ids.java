package resources;

/**
 * Holds view id and layout ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class Ids {
    public static int actionIcon = R.id.actionIcon;
    public static int blockFragmentContainer = R.id.blockFragmentContainer;
    public static int container = R.id.container;
    public static int flowContainer = R.id.flowContainer;
    public static int flow_container = R.id.flow_container;
    public static int fragmentContainer = R.id.fragmentContainer;
    public static int frame = R.id.frame;
    public static int icon = R.id.icon;
    public static int image = R.id.image;
    public static int itemIcon = R.id.itemIcon;
    public static int itemText = R.id.itemText;
    public static int progressBar = R.id.progressBar;
    public static int screenContainer = R.id.screenContainer;
    public static int selection = R.id.selection;
    public static int status = R.id.status;
    public static int subtitle = R.id.subtitle;
    public static int title = R.id.title;
    public static int uploadProgress = R.id.uploadProgress;
}
