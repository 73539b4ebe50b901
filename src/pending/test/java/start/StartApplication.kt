package start

import android.content.Context
import buildinfo.AppBuildInfo
import com.zenberel.delivery.DApplication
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
            SessionStores.forCountry(base, Country.IN).setToken(token)
        }
    }

    companion object {
        const val PROPERTY_API = "start.api"
        const val PROPERTY_SESSION = "start.session"
    }
}
