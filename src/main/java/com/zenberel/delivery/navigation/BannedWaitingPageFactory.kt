/*
 * Supplies the screens reachable from the banned waiting page by implementing BannedRouter,
 * building a new target object on each call and keeping no state. Some routes return plain screen
 * objects. Others return Cicerone ActivityScreens whose lambdas call private helpers, so each
 * Intent is built only when the navigator launches the screen with its own Context. Callers of
 * BannedRouter depend on the route-to-target mapping fixed here.
 */
package com.zenberel.delivery.navigation

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.profile.courier_info.view.CourierInfoScreen
import com.zenberel.delivery.ui.profile.wallet.WalletPath
import com.zenberel.delivery.ui.top_up.TopUpBalanceActivity
import com.zenberel.delivery.ui.unauthorized.UnauthorizedScreenArgs
import com.zenberel.delivery.ui.web_view.WebViewActivity
import com.zenberel.delivery.ui.waiting_page.banned.BannedRouter
import com.zenberel.delivery.ui.waiting_page.banned.wrappers.CompletedOrdersFragmentFactory
import ru.mibetec.model.analytics.events.TopUpEvents
import ru.mibetec.model.courier.local.models.LogoutReason
import ru.mibetec.ui.courier.statistics.view.GalviVexScreen
import wallet.WalletFlowScreen

internal class BannedWaitingPageFactory : BannedRouter {
    /**
     * Requisites map to unauthorized screen arguments fixed to LogoutReason.MANUAL_LOGOUT, and
     * this factory never passes any other reason.
     */
    override fun showRequisites(): UnauthorizedScreenArgs =
        UnauthorizedScreenArgs(LogoutReason.MANUAL_LOGOUT)

    override fun showMain(): CompletedOrdersFragmentFactory =
        CompletedOrdersFragmentFactory()

    override fun showProfile(): WalletFlowScreen = WalletFlowScreen(WalletPath.Root)

    override fun showOrders(): GalviVexScreen =
        GalviVexScreen()

    override fun showBack(): CourierInfoScreen = CourierInfoScreen(true)

    override fun showSettings(): ActivityScreen = ActivityScreen { context: Context ->
        createMainActivityIntent(context)
    }

    private fun createMainActivityIntent(context: Context): Intent {
        return MainActivity.Companion.buildIntent(context)
    }

    /**
     * Support launches top-up with the WAITING_PAGE TopUpEvents source, whereas the wallet flow's
     * top-up uses WALLET.
     */
    override fun showSupport(): ActivityScreen = ActivityScreen { context: Context -> createTopUpIntent(context) }

    private fun createTopUpIntent(context: Context): Intent {
        return TopUpBalanceActivity.createIntent(context, TopUpEvents.Source.WAITING_PAGE)
    }

    /**
     * The lambda captures url, title and errorMessage, and they reach WebViewActivity.createIntent
     * unchanged, placed after the Context.
     */
    override fun showDocument(
        url: String,
        title: String,
        errorMessage: String
    ): ActivityScreen = ActivityScreen { context: Context ->
        createWebViewIntent(
            url,
            title,
            errorMessage,
            context
        )
    }

    private fun createWebViewIntent(
        url: String,
        title: String,
        errorMessage: String,
        context: Context
    ): Intent {
        return WebViewActivity.createIntent(context, url, title, errorMessage)
    }
}
