/*
 * Stores the courier's default navigator app in a private preferences file and resolves it against
 * the two navigators listed here. Only the appName and an on/off flag are saved, and the default
 * is looked up again on every read, so turning the flag off hides the default without losing its
 * name.
 */
package navigation

import android.content.Context
import android.content.SharedPreferences
import app.navigation.NavigationHelper
import navigator.apps.GoogleMapsNavigator
import navigator.apps.WazeNavigator
import ru.mibetec.base.utils.booleanPreference
import ru.mibetec.base.utils.stringPreference

/**
 * Keeps the default navigator by its appName in the app's preferences; a navigator whose appName
 * is no longer known reads as no default.
 */
class NavigatorProvider(context: Context) : NavigatorProviderContract {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("navigator_settings", Context.MODE_PRIVATE)

    private var defaultNavigatorName by preferences.stringPreference("default_navigator")

    /**
     * Defaults to true, so a saved name counts as the default until
     * setDefaultNavigatorEnabled(false) is called.
     */
    private var defaultNavigatorOn by preferences.booleanPreference("default_navigator_enabled", true)

    private var choiceRemembered by preferences.booleanPreference("remember_choice", false)

    private val navigators: List<NavigationHelper> = listOf(GoogleMapsNavigator(), WazeNavigator())

    override fun getAllNavigators(): List<NavigationHelper> = navigators

    override fun getDefaultNavigator(): NavigationHelper? {
        if (!defaultNavigatorOn) return null
        // A saved name that matches neither navigator's appName gives null.
        return navigators.firstOrNull { it.appName == defaultNavigatorName }
    }

    override fun setDefaultNavigator(navigator: NavigationHelper?) {
        // A null navigator sets the name to null and leaves the flag as it was; a non-null one
        // also turns the flag back on.
        defaultNavigatorName = navigator?.appName
        if (navigator != null) {
            defaultNavigatorOn = true
        }
    }

    override fun setDefaultNavigatorEnabled(enabled: Boolean) {
        defaultNavigatorOn = enabled
    }

    /**
     * True only when the flag is on and the saved name matches a listed navigator.
     */
    override fun isDefaultNavigatorSet(): Boolean = getDefaultNavigator() != null

    override fun setRememberChoice(rememberChoice: Boolean) {
        choiceRemembered = rememberChoice
    }
}
