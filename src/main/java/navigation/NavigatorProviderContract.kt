package navigation

import app.navigation.NavigationHelper

/**
 * The navigator apps the courier can open an address in, and the one chosen as default.
 */
interface NavigatorProviderContract {

    fun getAllNavigators(): List<NavigationHelper>

    fun getDefaultNavigator(): NavigationHelper?

    fun setDefaultNavigator(navigator: NavigationHelper?)

    fun setDefaultNavigatorEnabled(enabled: Boolean)

    fun isDefaultNavigatorSet(): Boolean

    fun setRememberChoice(rememberChoice: Boolean)
}
