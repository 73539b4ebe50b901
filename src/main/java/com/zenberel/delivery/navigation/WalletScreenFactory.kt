/*
 * Implements WalletFlowRouter, mapping each wallet action to a navigation target. Screens inside
 * the app are returned as new screen objects. Top-up, web pages, profile sections and transaction
 * details start other activities through Cicerone ActivityScreens, whose lambdas call private
 * intent builders with the navigator's Context only at launch. Links go through the injected
 * LinkScreenFactory, which is the only state held, and withdrawal is wrapped as a bottom panel.
 */
package com.zenberel.delivery.navigation

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.zenberel.delivery.model.balance.local.Balance
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.profile.settings.editsections.EditSectionsActivity
import com.zenberel.delivery.ui.profile.wallet.balance_picker.BalancePickerScreen
import com.zenberel.delivery.ui.profile.wallet.flow.viewmodel.WalletFlowRouter
import com.zenberel.delivery.ui.profile.wallet.withdrawal.WithdrawFragmentFactory
import com.zenberel.delivery.ui.top_up.TopUpBalanceActivity
import com.zenberel.delivery.ui.web_view.WebViewActivity
import links.LinkScreenFactory
import app.pridaro.PridaRoScreen
import payouttransaction.PayoutTransactionScreen
import ru.mibetec.base.ui.trivial.TrivialBottomPanelFlowScreen
import ru.mibetec.base.ui.trivial.wrapBottomPanel
import ru.mibetec.model.analytics.events.PridaRoEvents
import ru.mibetec.model.analytics.events.TopUpEvents
import ru.mibetec.model.courier.local.PayoutTransaction
import support.SupportScreen
import app.wallet.WalletTransactionsScreen

class WalletScreenFactory(
    private val linkScreenFactory: LinkScreenFactory
) : WalletFlowRouter {
    override fun openBalancePicker(): BalancePickerScreen  =
        BalancePickerScreen()

    override fun openPridaRo(source: PridaRoEvents.Source): PridaRoScreen =
        PridaRoScreen(source)

    /**
     * balance may be null and is forwarded without a fallback.
     */
    override fun openBalanceDetails(balance: Balance?): WalletTransactionsScreen  =
        WalletTransactionsScreen(balance)

    override fun openPayoutTransaction(payoutTransaction: PayoutTransaction): PayoutTransactionScreen  =
        PayoutTransactionScreen(payoutTransaction)

    /**
     * Top-up is launched with the WALLET TopUpEvents source, whereas the banned waiting page uses
     * WAITING_PAGE.
     */
    override fun openTopUp(): ActivityScreen = ActivityScreen { context: Context ->
        createWalletTopUpIntent(context)
    }

    /**
     * The page opens in a web view, and url, title and errorMessage pass through unchanged.
     */
    override fun openWebPage(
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

    private fun createWalletTopUpIntent(context: Context): Intent {
        return TopUpBalanceActivity.createIntent(context, TopUpEvents.Source.WALLET)
    }

    private fun createWebViewIntent(
        url: String,
        title: String,
        errorMessage: String,
        context: Context
    ): Intent = WebViewActivity.createIntent(context, url, title, errorMessage)

    /**
     * The lambda captures the chosen section and hands it to EditSectionsActivity.createIntent
     * when the screen starts.
     */
    override fun openProfileSection(section: ProfileSettingsSection): ActivityScreen = ActivityScreen { context: Context ->
        createEditSectionsIntent(section, context) }

    private fun createEditSectionsIntent(
        section: ProfileSettingsSection,
        context: Context
    ): Intent = EditSectionsActivity.createIntent(context, section)


    /**
     * The virtual account route returns a SupportScreen with no arguments.
     */
    override fun openVirtualAccount(): SupportScreen  = SupportScreen()

    /**
     * Links are delegated to linkScreenFactory.
     */
    override fun openLink(url: String): Screen = linkScreenFactory.createLinkScreen(url)

    /**
     * wrapBottomPanel turns a new WithdrawFragmentFactory into a TrivialBottomPanelFlowScreen, so
     * withdrawal is shown inside a bottom panel flow rather than as a plain fragment.
     */
    override fun openWithdrawal(): TrivialBottomPanelFlowScreen  = WithdrawFragmentFactory().wrapBottomPanel()

    /**
     * orderId is captured as a Long and converted only when the intent is built.
     */
    override fun openTransactionById(orderId: Long): ActivityScreen  =
        ActivityScreen { context: Context ->
            createOrderTransactionsIntent(orderId, context)
        }

    /**
     * The Long id becomes its decimal string, for example 1234L gives "1234", because
     * buildTransactionsIntent takes a String.
     */
    private fun createOrderTransactionsIntent(orderId: Long, context: Context): Intent =
        OrderDetailsActivity.buildTransactionsIntent(context, orderId.toString())
}
