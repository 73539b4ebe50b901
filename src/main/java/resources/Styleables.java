package resources;

/**
 * Holds styleable ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class Styleables {
    public static int[] BottomPanel = R.styleable.BottomPanel;
    public static int BottomPanel_handle = R.styleable.BottomPanel_handle;
}
