package resources;

/**
 * Holds layout ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class LayoutResourceIds {
    public static int requiredUpdateActivity = R.layout.required_update_activity;
}
