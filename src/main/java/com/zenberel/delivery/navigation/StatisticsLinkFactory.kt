/*
 * Implements GalviVexStoreFactory by turning a URL into a link screen through the injected
 * LinkScreenFactory, with no processing of its own.
 */
package com.zenberel.delivery.navigation

import com.github.terrakok.cicerone.Screen
import links.LinkScreenFactory
import ru.mibetec.ui.courier.statistics.store.GalviVexStoreFactory

class StatisticsLinkFactory(
    private val linkScreenFactory: LinkScreenFactory
) : GalviVexStoreFactory {
    override fun createStore(url: String): Screen = linkScreenFactory.createLinkScreen(url)
}
