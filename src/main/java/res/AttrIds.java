package res;

/**
 * Holds styleable ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class AttrIds {
    public static int dotResId = R.styleable.PageControl_dotResId;
    public static int[] pageControlStyleable = R.styleable.PageControl;
}
