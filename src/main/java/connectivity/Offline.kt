package connectivity

import android.net.ConnectivityManager
import app.context.App

/**
 * Whether the device has no network at the moment (no active network).
 */
object Offline {

    @JvmStatic
    fun isOffline(): Boolean =
        App.appContext.getSystemService(ConnectivityManager::class.java)?.activeNetwork == null
}
