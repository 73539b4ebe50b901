package start

import android.content.Context
import android.content.ContentProvider
import android.content.pm.PackageManager
import buildinfo.AppBuildInfo
import com.zenberel.delivery.DApplication
import org.robolectric.Robolectric
import preferences.ApiBaseUrlPrefs
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.session.SessionStores

/**
 * The app as the start command runs it: DApplication in its debug form, so the QA menu's API
 * override ("api_override") points it at the backend stand-in, and, when a session is handed in,
 * with that courier already logged in. Both are set before DApplication.onCreate builds the graph.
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
        System.getProperty(PROPERTY_SESSION)?.let { token ->
            SessionStores.forCountry(base, Country.IN).token = token
        }
    }

    /** Android creates the manifest's content providers before Application.onCreate; Robolectric doesn't. */
    override fun onCreate() {
        // Android's runtime has a default uncaught-exception handler (Crashlytics wraps it); the JVM's is null.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> throw e }
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .sortedByDescending { it.initOrder }
            .forEach { Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it) }
        super.onCreate()
    }

    companion object {
        const val PROPERTY_API = "start.api"
        const val PROPERTY_SESSION = "start.session"
    }
}
