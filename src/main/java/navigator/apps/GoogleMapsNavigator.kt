/*
 * Builds Google Maps web links for a single place, a two-point route or a multi-stop route, and
 * hands each to openUri. openUri tries the Google Maps app first and falls back to any app that
 * can open the link. The transportMode given to the constructor decides whether driving mode is
 * requested in route links.
 */
package navigator.apps

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.FullRouteNavigator
import app.navigation.NavigationHelper
import app.res.DrawableIds
import app.res.StringResourceIds
import com.zenberel.delivery.maps.DirectionPoint
import com.zenberel.delivery.model.navigator.local.TransportMode
import ru.mibetec.base.logging.Log
import ru.mibetec.model.region.local.Region

class GoogleMapsNavigator(private var transportMode: TransportMode = TransportMode.PUBLIC) : NavigationHelper, FullRouteNavigator {

    override val appName: String = "google_maps"

    override val packageName: String = "com.google.android.apps.maps"

    override val imageResourceId: Int = DrawableIds.google_maps

    override val titleResourceId: Int = StringResourceIds.google_maps

    /**
     * Pinning the intent to packageName and checking resolveActivity first means the link opens in
     * Google Maps when it is installed. If no activity, not even a browser, can handle the
     * fallback intent, startActivity throws ActivityNotFoundException.
     */
    private fun openUri(context: Context, urlString: String) {
        val uri = Uri.parse(urlString)
        Log.logAssert("$uri")

        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.setPackage(packageName)
        if (intent.resolveActivity(context.packageManager) != null) {
            Log.logAssert("opening via application...")
            context.startActivity(intent)
        } else {
            Log.logAssert("opening via web browser...")
            // This fallback intent has no package set, so the system may pick any handler for the
            // https link, usually a browser.
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * Needs at least two points, or indexing points[1] throws. For four points A, B, C and D the
     * link gets saddr=A&daddr=B+to:C,+to:D: the first point is the start and the rest are stops in
     * list order.
     */
    override fun navigateRoute(context: Context, points: MutableList<DirectionPoint>, region: Region) {
        val url = StringBuilder()

        url.append("https://maps.google.com/maps?")
        url.append("saddr=")
        url.append(points[0].coordsSmart)
        url.append("&daddr=")
        url.append(points[1].coordsSmart)

        // Points after the first destination are appended as further stops
        if (points.size > 2) {
            for (i in 2 until points.size) {
                url.append("+to:")
                url.append(points[i].coordsSmart)
                // The comma goes between stops only, so the last stop is not followed by one.
                if (i != points.size - 1) {
                    url.append(",")
                }
            }
        }

        url.append("&hl=ru")
        url.append("&ie=UTF8")

        // Any mode other than AUTO adds no travelmode, which leaves the choice to Google Maps.
        if (transportMode == TransportMode.AUTO) {
            url.append("&travelmode=driving")
        }

        openUri(context, url.toString())
    }

    override fun navigateTo(context: Context, point: DirectionPoint, region: Region) {
        val urlQuery = StringBuilder()

        urlQuery.append("&query=")
        urlQuery.append(point.lat)
        urlQuery.append(",")
        urlQuery.append(point.lon)

        // This search link takes raw lat and lon, while the route links use coordsSmart.
        val urlString = "https://www.google.com/maps/search/?api=1&hl=ru&ie=UTF8$urlQuery"
        openUri(context, urlString)
    }

    override fun navigateRoute(context: Context, fromLocation: DirectionPoint, toLocation: DirectionPoint, region: Region) {
        val url = StringBuilder()
        url.append("https://maps.google.com/maps?")
        url.append("saddr=")
        url.append(fromLocation.coordsSmart)
        url.append("&daddr=")
        url.append(toLocation.coordsSmart)

        url.append("&hl=ru")
        url.append("&ie=UTF8")

        if (transportMode == TransportMode.AUTO) {
            url.append("&travelmode=driving")
        }

        openUri(context, url.toString())
    }

}
