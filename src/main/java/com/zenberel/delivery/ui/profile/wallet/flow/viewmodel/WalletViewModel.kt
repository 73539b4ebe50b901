/*
 * Drives navigation inside the wallet flow. On first attach it builds the starting back stack from
 * the initial path link. After that, callbacks from the child screens each push one screen, made
 * by WalletFlowRouter, onto the same Router. Availability checks against the courier, withdraw,
 * top-up and app-config sources decide which screens the initial path may add.
 */
package com.zenberel.delivery.ui.profile.wallet.flow.viewmodel

import app.res.StringResourceIds
import com.talledor.base.mvvm.ViewModel
import com.zenberel.delivery.model.balance.local.Balance
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection
import com.zenberel.delivery.model.top_up.TopUpService
import com.zenberel.delivery.ui.profile.wallet.WalletPath
import com.zenberel.delivery.ui.profile.wallet.balance_picker.view.BalancePickerListener
import com.zenberel.delivery.ui.profile.wallet.payout_details.viewmodel.PayoutDetailsListener
import com.zenberel.delivery.ui.profile.wallet.payout_history.viewmodel.PridaRoListener
import com.zenberel.delivery.ui.profile.wallet.transactions.view.WalletTransactionsView
import com.zenberel.delivery.ui.profile.wallet.withdrawal.HideKeyboardListener
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.Router
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.DebtInstructionsOpened
import ru.mibetec.model.analytics.events.PridaRoEvents
import ru.mibetec.model.analytics.events.TopUpEvents
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.PayoutTransaction
import ru.mibetec.model.withdraw.WithdrawProvider

class WalletViewModel(
    private val initialPath: String,
    private val courierProvider: CourierProvider,
    private val appConfigProvider: AppConfigRepository,
    private val topUpBalanceProvider: TopUpService,
    private val withdrawProvider: WithdrawProvider,
    private val screenFactory: WalletFlowRouter,
    private val router: Router,
    private val strings: Strings
) : ViewModel<WalletFlowHelper, WalletViewModel.WalletActions>(),
    WalletTransactionsView,
    BalancePickerListener,
    PridaRoListener,
    PayoutDetailsListener,
    HideKeyboardListener {

    /**
     * The state object is created here but never updated by any method in this class.
     */
    override fun createInitialState() = WalletFlowHelper()

    sealed interface WalletActions

    /**
     * Evaluates to null when the config has no URL or only a blank one. The config store is
     * queried again on every read.
     */
    private val topUpUrl
        get() = appConfigProvider.getServerAppConfigStore().balanceTopUpInstructionsUrl?.takeIf { it.isNotBlank() }

    /**
     * Example: a link that maps to Withdraw, with a withdraw URL available, gives the chain
     * [balance details(null), withdrawal]. Without the URL it gives only [balance details(null)].
     */
    override fun onFirstAttach() {
        super.onFirstAttach()
        // The balance details screen is always the root; the initial path may add one screen on top of it
        val list = ArrayList<Screen>()
        list.add(screenFactory.openBalanceDetails(null))
        when (WalletPath.fromLink(initialPath)) {
            // Transactions and Root add nothing, so only the balance screen opens.
            WalletPath.Transactions,
            WalletPath.Root -> {}
            WalletPath.Vacs -> {
                val currentCourier = courierProvider.courier
                // A missing courier and missing payment data are treated alike, and the virtual
                // account screen is skipped.
                if (currentCourier?.paymentData != null) {
                    list.add(screenFactory.openVirtualAccount())
                }
            }
            WalletPath.Withdraw -> {
                if (withdrawProvider.isWithdrawUrlAvailable()) {
                    list.add(screenFactory.openWithdrawal())
                }
            }
            // Opened unconditionally and tagged PUSH. The button path in openPayoutHistory tags it
            // BUTTON instead.
            WalletPath.PridaRo -> list.add(screenFactory.openPridaRo(PridaRoEvents.Source.PUSH))
            // The native top-up screen takes priority. Otherwise the configured instructions URL
            // opens as a web page. If neither applies, the balance screen stays alone.
            WalletPath.TopUp -> {
                if (topUpBalanceProvider.isTopUpAvailable) {
                    list.add(screenFactory.openTopUp())
                } else if (!topUpUrl.isNullOrBlank()) {
                    list.add(
                        screenFactory.openWebPage(
                            topUpUrl!!,
                            strings.getString(StringResourceIds.topUpScreenTitle),
                            strings.getString(StringResourceIds.topUpButtonText)
                        )
                    )
                }
            }
        }
        // Cicerone replaces the whole stack with this chain. The last screen is the one shown, and
        // back returns through the earlier ones.
        router.newRootChain(*list.toTypedArray())
    }

    override fun onLinkClicked(link: String) {
        // Each callback below pushes one screen onto the current stack through navigateTo.
        router.navigateTo(screenFactory.openLink(link))
    }

    override fun openPayoutHistory() {
        router.navigateTo(screenFactory.openPridaRo(PridaRoEvents.Source.BUTTON))
    }

    override fun openWithdrawal() {
        router.navigateTo(screenFactory.openWithdrawal())
    }

    override fun onTransactionClicked(payoutTransaction: PayoutTransaction) {
        router.navigateTo(screenFactory.openPayoutTransaction(payoutTransaction))
    }

    override fun openPayoutTransaction(data: Long) {
        router.navigateTo(screenFactory.openTransactionById(data))
    }

    override fun openPointsBalance() {
        // Takes the first balance whose type is "balance_points". If the courier, its balances or
        // a match is missing, null is passed, the same argument used for the root screen.
        router.navigateTo(
            screenFactory.openBalanceDetails(
                courierProvider.courier?.balances?.find { it.type == "balance_points" }
            )
        )
    }

    override fun openBalancePicker() {
        router.navigateTo(screenFactory.openBalancePicker())
    }

    override fun openTopUp() {
        router.navigateTo(screenFactory.openTopUp())
    }

    override fun openProfileSection(section: ProfileSettingsSection) {
        router.navigateTo(screenFactory.openProfileSection(section))
    }

    override fun openVirtualAccount() {
        router.navigateTo(screenFactory.openVirtualAccount())
    }

    override fun onBalanceSelected(balance: Balance) {
        router.navigateTo(screenFactory.openBalanceDetails(balance))
    }

    override fun openDebtInstructions(url: String) {
        // The event is tracked before navigation, with source WALLET. The page shows the caller's
        // url, not the configured top-up URL.
        Analytics.trackEvent(DebtInstructionsOpened(source = TopUpEvents.Source.WALLET))
        router.navigateTo(
            screenFactory.openWebPage(
                url,
                strings.getString(StringResourceIds.topUpScreenTitle),
                strings.getString(StringResourceIds.topUpButtonText)
            )
        )
    }
}
