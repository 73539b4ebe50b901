package buildinfo

import app.res.FlavorConfig

/**
 * Facts about the running build. DApplication.attachBaseContext fills it before anything else
 * reads it; the derived values (hosts, flags) are computed from those facts on each call.
 */
object AppBuildInfo {

    var debug: Boolean = false
    var qa: Boolean = false
    var testBuild: Boolean = false
    var release: Boolean = false
    var versionCode: Int = 0
    var versionName: String = ""
    var versionSuffix: String = ""
    var flavor: String = ""
    var flavorConfig: FlavorConfig? = null

    /**
     * Country the build is made for, e.g. "IN". A global build serves several countries.
     */
    var countryCode: String = ""

    /**
     * Host prefix of the production API, e.g. "robot" gives robot-in.<primaryDomain>.
     */
    var appVariant: String = ""
    var primaryDomain: String = ""
    var secondaryDomain: String = ""
    var appSecret: String = ""
    var appToken: String = ""
    var apiVersion: String = ""
    var configVersion: String = ""

    /**
     * True when this install replaced an earlier version of the app rather than being fresh.
     */
    var isUpdate: Boolean = false

    fun isDebug(): Boolean = debug

    fun isTestBuild(): Boolean = testBuild

    fun isDebugBuild(): Boolean = debug

    /**
     * Debug and QA builds show the developer menu.
     */
    fun isDevBuild(): Boolean = debug || qa

    fun isDev(): Boolean = isDevBuild()

    /**
     * Test builds talk to the test hosts.
     */
    fun isTest(): Boolean = testBuild

    /**
     * Only release builds report to production analytics environments.
     */
    fun isSandbox(): Boolean = !release

    fun isGlobal(): Boolean = flavor == GLOBAL_FLAVOR

    val isGlobalApp: Boolean
        get() = isGlobal()

    /**
     * A global build does not know the courier's country up front, so it uses tokens shared by
     * all countries.
     */
    fun useGlobalTokens(): Boolean = isGlobal()

    fun versionName(): String = versionName

    fun versionCode(): Int = versionCode

    fun appSecret(): String = appSecret

    fun appToken(): String = appToken

    fun buildCountryCode(): String = countryCode

    fun geoApiVersion(): String = GEO_API_VERSION

    fun getBaseDomain(): String = primaryDomain

    fun apiPrefix(): String = appVariant + versionSuffix

    fun apiDomain(): String = primaryDomain

    /**
     * Joined to serviceDomain() with no separator, so it ends with the dot.
     */
    fun serviceHostPrefix(): String = "${appVariant}$versionSuffix."

    fun serviceDomain(): String = secondaryDomain

    fun hostPrefix(): String = appVariant + versionSuffix

    fun hostName(): String = hostPrefix()

    /**
     * Joined to hostPrefix() with no separator, so it starts with the dot.
     */
    fun hostSuffix(): String = ".$primaryDomain"

    private const val GLOBAL_FLAVOR = "global"
    private const val GEO_API_VERSION = "v1"
}
