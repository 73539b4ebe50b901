/*
 * Builds the User-Agent string once, at construction. A non-global build with country code xx,
 * version 1.2 and code 34 yields xx-courier-app-main-android/1.2.34, while a global build yields
 * courier-app-global-android/1.2.34.
 */
package app.model.response

import buildinfo.AppBuildInfo
import ru.mibetec.base.model.country.Country

class UserAgent(private val country: Country, private val config: AppBuildInfo) {

    val userAgent: String = buildCountryPrefix() + buildAppName() + "-android/${config.versionName()}.${config.versionCode()}"

    private fun buildCountryPrefix(): String {
        return if ( config.isGlobal() ) "" else "${country.countryCode}-"
    }

    private fun buildAppName(): String {
        return if ( config.isGlobal() ) "courier-app-global" else "courier-app-main"
    }
}
