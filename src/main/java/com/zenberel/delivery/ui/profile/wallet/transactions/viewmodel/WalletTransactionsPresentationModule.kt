/*
 * Builds the wallet transactions view model, passing through every injected collaborator and
 * adding the fragment's balance and a coordinator found among the fragment's ancestors. The
 * coordinator is the nearest ancestor fragment whose presenter, TEA store or MVVM view model
 * implements WalletTransactionsView. If no ancestor has one, construction fails.
 */
package com.zenberel.delivery.ui.profile.wallet.transactions.viewmodel

import com.github.terrakok.cicerone.Router
import androidx.fragment.app.Fragment
import app.bank.BankProvider
import app.clock.Clock
import settings.AppSettings
import app.currency.PointsFormatter
import balance.BalanceApi
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.top_up.TopUpService
import com.zenberel.delivery.ui.profile.wallet.transactions.view.WalletTransactionsFragment
import com.zenberel.delivery.ui.profile.wallet.transactions.view.WalletTransactionsView
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.withdraw.WithdrawProvider
import viewmodel.ViewModelRegistry

class WalletTransactionsPresentationModule : RouterResolver() {

    /**
     * Parameters reach the view model unchanged and in the same order, after the coordinator and
     * fragment.balance.
     */
    fun createViewModel(
        fragment: WalletTransactionsFragment,
        courierProvider: CourierProvider,
        balanceProvider: BalanceApi,
        bankProvider: BankProvider,
        appConfigProvider: AppConfigRepository,
        topUpBalanceProvider: TopUpService,
        withdrawProvider: WithdrawProvider,
        profileSettingsProvider: ProfileSettingsProvider,
        country: Country,
        dateTimeFormatter: DateFormatter,
        timeZoneProvider: AppSettings,
        currencyFormatUtils: CurrencyFormatUtils,
        pointsFormatProvider: PointsFormatter,
        router: Router,
        strings: Strings,
        clock: Clock,
    ): WalletTransactionsViewModel {
        return ViewModelRegistry.get(fragment.uniqueId) {
            // The search starts at the direct parent, so the fragment itself is never checked as a
            // coordinator.
            var parent: Fragment? = fragment.parentFragment

            // Logs only the direct parent's class name, or "undefined" when the fragment has no
            // parent.
            Log2.debug("FindCoordinator") { parent?.javaClass?.name ?: "undefined" }

            // Walk up the parent fragments until one exposes the coordinator.
            var coordinator: WalletTransactionsView? = null
            // Stops at the first match or at the root; with no parent, the body never runs and the
            // error below is thrown.
            while (coordinator == null && parent != null) {
                // Yields null when the parent is neither Moxy base type, so the store and view
                // model casts are tried next.
                val presenter = (parent as? BaseMoxyFragment<*>)?.presenter
                    ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter

                // Checks in order: presenter, then store, then view model. A presenter that is not
                // a WalletTransactionsView falls through to the next cast on the same parent.
                coordinator = presenter as? WalletTransactionsView
                    ?: (parent as? BaseTeaFragment<*, *>)?.store as? WalletTransactionsView
                    ?: (parent as? BaseMvvmFragment<*, *>)?.viewModel as? WalletTransactionsView

                parent = parent?.parentFragment
            }

            // error throws IllegalStateException naming the fragment's simple class name when no
            // ancestor supplied a coordinator.
            WalletTransactionsViewModel(
                coordinator ?: error(
                    "Fragment ${fragment.javaClass.simpleName} has no parent coordinator"
                ),
                fragment.balance,
                courierProvider,
                balanceProvider,
                bankProvider,
                appConfigProvider,
                topUpBalanceProvider,
                withdrawProvider,
                profileSettingsProvider,
                country,
                dateTimeFormatter,
                timeZoneProvider,
                currencyFormatUtils,
                pointsFormatProvider,
                router,
                strings,
                clock,
            )
        }
    }
}
