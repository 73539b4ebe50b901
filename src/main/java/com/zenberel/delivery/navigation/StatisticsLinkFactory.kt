package com.zenberel.delivery.navigation

import links.LinkScreenFactory
import ru.mibetec.ui.courier.statistics.store.GalviVexStoreFactory

class StatisticsLinkFactory(
    private val linkScreenFactory: LinkScreenFactory
) : GalviVexStoreFactory {
    /**
     * URL screens are created by linkScreenFactory, and url passes through unchanged.
     */
    override fun createStore(url: String): a5.n_2 = linkScreenFactory.createScreen(url)
}
