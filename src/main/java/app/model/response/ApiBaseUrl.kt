package app.model.response

import android.content.Context
import buildinfo.AppBuildInfo
import preferences.ApiBaseUrlPrefs
import preferences.prefs
import ru.mibetec.base.model.country.Country

/**
 * Base URL of the courier API. Debug builds take the URL set in the QA menu ("api_override"
 * preference) when there is one; otherwise it is the country's API host.
 */
object ApiBaseUrl {

    const val API_VERSION = "2.x"

    @JvmStatic
    fun getBaseUrl(context: Context, country: Country): String {
        if (AppBuildInfo.isDebugBuild()) {
            val apiOverride = context.prefs().getString(ApiBaseUrlPrefs.KEY, null)
            if (!apiOverride.isNullOrEmpty()) {
                return apiOverride
            }
        }
        return country.baseApiUrl
    }
}
