package preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The "api_override" preferences: the QA menu stores the API base URL under the key of the same
 * name, and ApiBaseUrl and Consts read it from there.
 */
fun Context.prefs(): SharedPreferences = getSharedPreferences(ApiBaseUrlPrefs.FILE, Context.MODE_PRIVATE)

object ApiBaseUrlPrefs {
    const val FILE = "api_override"
    const val KEY = "api_override"
}
