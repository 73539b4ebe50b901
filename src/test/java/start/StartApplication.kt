package start

import android.Manifest
import android.app.Service
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.Looper
import android.content.Context
import android.content.ContentProvider
import android.content.pm.PackageManager
import buildinfo.AppBuildInfo
import com.zenberel.delivery.DApplication
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import preferences.ApiBaseUrlPrefs

/**
 * The app as the start command runs it: DApplication in its debug form, so the QA menu's API
 * override ("api_override") points it at the backend stand-in. It is set before DApplication.onCreate
 * builds the graph.
 */
class StartApplication : DApplication() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        AppBuildInfo.debug = true
        System.getProperty(PROPERTY_API)?.let { api ->
            base.getSharedPreferences(ApiBaseUrlPrefs.FILE, Context.MODE_PRIVATE).edit()
                .putString(ApiBaseUrlPrefs.KEY, api)
                .commit()
        }
    }

    /** Android creates the manifest's content providers before Application.onCreate; Robolectric doesn't. */
    override fun onCreate() {
        // Android's runtime has a default uncaught-exception handler (Crashlytics wraps it); the JVM's is null.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> throw e }
        // Android grants the manifest's normal permissions at install; Robolectric grants none.
        shadowOf(this).grantPermissions(*NORMAL_PERMISSIONS)
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .sortedByDescending { it.initOrder }
            .forEach { Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it) }
        super.onCreate()
    }

    private val services = mutableMapOf<String, ServiceController<out Service>>()

    /** The app's service that the intent names: created once, as Android does. */
    fun serviceOf(intent: Intent): ServiceController<out Service> = services.getOrPut(intent.component!!.className) {
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(intent.component!!.className) as Class<Service>, intent).create()
    }

    /** Android creates the bound service and hands its binder to the connection; Robolectric hands none. */
    override fun bindService(service: Intent, conn: ServiceConnection, flags: Int): Boolean {
        val binder = serviceOf(service).get().onBind(service)
        Handler(Looper.getMainLooper()).post { conn.onServiceConnected(service.component, binder) }
        return true
    }

    companion object {
        const val PROPERTY_API = "start.api"

        private val NORMAL_PERMISSIONS = arrayOf(
            Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.FOREGROUND_SERVICE_LOCATION,
            Manifest.permission.VIBRATE, Manifest.permission.WAKE_LOCK
        )
    }
}
