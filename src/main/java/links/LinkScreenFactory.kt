package links

import com.github.terrakok.cicerone.Screen

/**
 * Turns a link (an app link of the courier-app-links kind or any web address) into the screen
 * that opens it.
 */
interface LinkScreenFactory {

    fun createLinkScreen(url: String): Screen
}
