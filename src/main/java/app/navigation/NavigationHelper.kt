/*
 * Contract for an outside navigation app. It names the app, its package and its UI resources, and
 * sends the user to a point or along a route between two points.
 */
package app.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zenberel.delivery.maps.DirectionPoint
import ru.mibetec.base.utils.MarketLauncher
import ru.mibetec.model.region.local.Region

interface NavigationHelper {

    val appName: String
    val packageName: String
    val imageResourceId: Int
    val titleResourceId: Int

    fun navigateTo(context: Context, point: DirectionPoint, region: Region)
    fun navigateRoute(context: Context, from: DirectionPoint, to: DirectionPoint, region: Region)

    fun openUri(context: Context, uri: Uri) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Pinning the package lets only that app handle the URI. If the app is missing,
            // startActivity throws and the store page for the package opens instead.
            intent.setPackage(packageName)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            MarketLauncher.openMarket(context, packageName)
        }
    }
}
