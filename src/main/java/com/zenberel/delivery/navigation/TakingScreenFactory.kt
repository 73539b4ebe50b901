/*
 * Provides the destinations for the taking flow router: an order page screen built from an
 * optional page and a map focus flag, a notifications screen, and a help activity launched as the
 * home screen.
 */
package com.zenberel.delivery.navigation

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.zenberel.delivery.model.help.local.HelpType
import com.zenberel.delivery.ui.help.HelpActivity
import com.zenberel.delivery.ui.taking.flow.TakingFlowRouter
import com.zenberel.delivery.ui.taking.home.OrderPage
import com.zenberel.delivery.ui.taking.home.TakingHomeScreen
import app.notification.NotificationsScreen
import ru.mibetec.model.analytics.events.HelpEvents

class TakingScreenFactory : TakingFlowRouter {

    override fun createHomeScreen(): Screen =
        ActivityScreen { context -> helpIntent(context) }

    override fun createOrderPageScreen(page: OrderPage?, focusMap: Boolean): TakingHomeScreen =
        TakingHomeScreen(page, focusMap)

    override fun createMapScreen(): NotificationsScreen =
        NotificationsScreen()

    /**
     * Help always opens with the orders source and the default help type, so its help events
     * report the orders source whichever screen triggered it.
     */
    private fun helpIntent(context: Context): Intent =
        HelpActivity.createIntent(
            context = context,
            source = HelpEvents.Source.ORDERS,
            type = HelpType.DEFAULT,
        )
}
