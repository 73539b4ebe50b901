/*
 * Lets notification details open URLs by delegating each one unchanged to the injected link screen
 * factory, so they resolve like any other link.
 */
package com.zenberel.delivery.navigation

import com.github.terrakok.cicerone.Screen
import com.zenberel.delivery.ui.notification_details.viewmodel.NotificationDetailsArgsFactory
import links.LinkScreenFactory

class NotificationDetailsLinkFactory(
    private val linkScreenFactory: LinkScreenFactory
) : NotificationDetailsArgsFactory {
    override fun create(url: String): Screen = linkScreenFactory.createLinkScreen(url)
}
