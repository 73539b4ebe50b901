/*
 * Provides the route home screen's targets: the home router opens HelpActivity, and the orders
 * router returns a new NotificationsScreen.
 */
package com.zenberel.delivery.navigation

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.zenberel.delivery.model.help.local.HelpType
import com.zenberel.delivery.ui.contract.home.RouteHomeDependencies
import com.zenberel.delivery.ui.help.HelpActivity
import app.notification.NotificationsScreen
import ru.mibetec.model.analytics.events.HelpEvents

class ContractsHelpFactory: RouteHomeDependencies {
    override fun getHomeRouter(): ActivityScreen =
        ActivityScreen { context: Context ->
            createHelpIntent(
                context
            )
        }

    override fun getOrdersRouter(): NotificationsScreen = NotificationsScreen()

    private fun createHelpIntent(context: Context): Intent {
        // Source ROUTE and type CONTRACTS are fixed, so every call yields the same intent apart
        // from the Context.
        return HelpActivity.createIntent(context, HelpEvents.Source.ROUTE, HelpType.CONTRACTS)
    }

}
