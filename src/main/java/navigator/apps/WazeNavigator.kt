/*
 * Opens Waze through a link whose scheme is appName, either showing a point or asking for
 * navigation to it.
 */
package navigator.apps

import android.content.Context
import android.net.Uri
import app.navigation.NavigationHelper
import app.res.DrawableIds
import app.res.StringResourceIds
import com.zenberel.delivery.maps.DirectionPoint
import ru.mibetec.model.region.local.Region

class WazeNavigator : NavigationHelper {

    override val appName: String = "waze"

    override val packageName: String = "com.waze"

    override val imageResourceId: Int = DrawableIds.waze

    override val titleResourceId: Int = StringResourceIds.waze

    override fun navigateTo(context: Context, point: DirectionPoint, region: Region) {
        // Renaming appName changes the link scheme, so the two must stay the same.
        val uri = Uri.parse("${appName}://?ll=${point.lat},${point.lon}")
        openUri(context, uri)
    }

    override fun navigateRoute(context: Context, fromLocation: DirectionPoint, toLocation: DirectionPoint, region: Region) {
        // Only the destination goes into the link, and fromLocation is not used. The navigate=yes
        // parameter asks Waze to start navigating instead of only showing the point.
        val uri = Uri.parse("${appName}://?ll=${toLocation.lat},${toLocation.lon}&navigate=yes")
        openUri(context, uri)
    }
}
