package res;

/**
 * Holds view id and layout ids, each taken from R. The fields are static and not final, so callers read them at run time.
 */
public abstract class ResourceIds {
    public static int checkInActionButton = R.layout.check_in_action_button;
    public static int mapLayerDemandHeatmap = R.id.mapLayerDemandHeatmap;
    public static int mapLayerOrders = R.id.mapLayerOrders;
    public static int mapLayerPriceSurgeHeatmap = R.id.mapLayerPriceSurgeHeatmap;
}
