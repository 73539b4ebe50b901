/*
 * Builds the WalletViewModel for a WalletFlowFragment and wires it to the fragment's initial path
 * and its cicerone router. The view model is requested from ViewModelRegistry under the fragment's
 * uniqueId, and the lambda supplies the instance to store. The other dependencies are passed
 * through unchanged.
 */
package com.zenberel.delivery.ui.profile.wallet.flow.viewmodel

import com.zenberel.delivery.model.top_up.TopUpService
import com.zenberel.delivery.ui.profile.wallet.flow.view.WalletFlowFragment
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.withdraw.WithdrawProvider
import viewmodel.ViewModelRegistry

class WalletFlowPresentationModule : RouterResolver() {

    fun createViewModel(
        fragment: WalletFlowFragment,
        courierProvider: CourierProvider,
        appConfigProvider: AppConfigRepository,
        topUpBalanceProvider: TopUpService,
        withdrawProvider: WithdrawProvider,
        screenFactory: WalletFlowRouter,
        strings: Strings
    ): WalletViewModel {
        // The registry key is the fragment's uniqueId, so the lookup is tied to that fragment
        // instance rather than to the class.
        return ViewModelRegistry.get(fragment.uniqueId) {
            // The router comes from the fragment's own cicerone, so all navigation done by the
            // view model lands in that fragment's container.
            WalletViewModel(
                fragment.initialPath,
                courierProvider,
                appConfigProvider,
                topUpBalanceProvider,
                withdrawProvider,
                screenFactory,
                fragment.cicerone.router,
                strings
            )
        }
    }
}
