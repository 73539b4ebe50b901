package app.navigation;

import android.content.Context;

import com.zenberel.delivery.maps.DirectionPoint;

import java.util.List;

import ru.mibetec.model.region.local.Region;

/**
 * A navigator app that can take a whole route of several points at once.
 */
public interface FullRouteNavigator extends NavigationHelper {
    void navigateRoute(Context context, List<DirectionPoint> points, Region region);
}
