package announcement

import com.github.terrakok.cicerone.Screen

/**
 * Builds the screens that the announcement flow opens: the announcement itself and a link from it.
 */
interface ScreenFactoryContract {

    fun announcementScreen(): Screen

    fun urlScreen(url: String): Screen
}
