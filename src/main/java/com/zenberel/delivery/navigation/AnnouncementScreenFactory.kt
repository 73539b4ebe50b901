package com.zenberel.delivery.navigation

import announcement.ScreenFactoryContract
import com.github.terrakok.cicerone.Screen
import links.LinkScreenFactory
import ru.mibetec.ui.announcement.announcement.AnnouncementFragmentFactory

/**
 * The announcement itself, and the links it opens, which resolve like any other link.
 */
class AnnouncementScreenFactory(
    private val linkScreenFactory: LinkScreenFactory
) : ScreenFactoryContract {

    override fun announcementScreen(): Screen = AnnouncementFragmentFactory()

    override fun urlScreen(url: String): Screen = linkScreenFactory.createLinkScreen(url)
}
