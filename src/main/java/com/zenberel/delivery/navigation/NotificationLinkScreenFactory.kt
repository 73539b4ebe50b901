package com.zenberel.delivery.navigation

import com.github.terrakok.cicerone.Screen
import com.zenberel.delivery.ui.notifications.viewmodel.NotificationItemFactory
import links.LinkScreenFactory

/**
 * A link in the notification list resolves like any other link.
 */
class NotificationLinkScreenFactory(
    private val linkScreenFactory: LinkScreenFactory
) : NotificationItemFactory {

    override fun create(deliveryId: String): Screen = linkScreenFactory.createLinkScreen(deliveryId)
}
