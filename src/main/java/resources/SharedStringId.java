package resources;

/**
 * Holds string resource ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class SharedStringId {
    public static int activeOrdersTitle = R.string.activeOrdersTitle;
    public static int completedOrdersTitle = R.string.completedOrdersTitle;
    public static int contractRouteTitle = R.string.contractRouteTitle;
    public static int routeHomeTitle = R.string.routeHomeTitle;
}
