/*
 * Builds the balance picker's view model inside the factory block passed to ViewModelRegistry.get
 * under the fragment's uniqueId. The block walks up the fragment's ancestors to find a presenter,
 * store or view model that implements BalancePickerListener. It then hands that coordinator, along
 * with the injected formatters, router and strings, to the new BalancePickerViewModel.
 */
package com.zenberel.delivery.ui.profile.wallet.balance_picker.viewmodel

import androidx.fragment.app.Fragment
import com.zenberel.delivery.ui.profile.wallet.balance_picker.view.BalancePickerFragment
import com.zenberel.delivery.ui.profile.wallet.balance_picker.view.BalancePickerListener
import viewmodel.ViewModelRegistry
import com.github.terrakok.cicerone.Router
import app.currency.PointsFormatter
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.courier.CourierProvider

class BalancePickerPresentationModule : RouterResolver() {

    /**
     * Throws IllegalStateException from inside the factory block if no ancestor exposes a
     * BalancePickerListener.
     */
    fun createViewModel(
        fragment: BalancePickerFragment,
        courierProvider: CourierProvider,
        currencyFormatUtils: CurrencyFormatUtils,
        pointsFormatProvider: PointsFormatter,
        router: Router,
        strings: Strings
    ): BalancePickerViewModel = ViewModelRegistry.get(fragment.uniqueId) {
        // Walk up the parent fragments until one of them provides a BalancePickerListener coordinator
        var parent: Fragment? = fragment.parentFragment
        // Logs the immediate parent's class name, or "undefined" when the fragment has no parent
        // at all.
        Log2.log("FindCoordinator") { parent?.javaClass?.name ?: "undefined" }
        var coordinator: BalancePickerListener? = null
        // The nearest ancestor wins. Within one ancestor the checks run in a fixed order: Moxy
        // presenter first, then TEA store, then MVVM view model.
        while (parent != null) {
            // The elvis falls back to the dialog-flow presenter when the parent is not a
            // BaseMoxyFragment or its presenter is null.
            val moxyCoordinator = (parent as? BaseMoxyFragment<*>)?.presenter
                ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter
            if (moxyCoordinator is BalancePickerListener) {
                coordinator = moxyCoordinator
                break
            }
            val teaCoordinator = (parent as? BaseTeaFragment<*, *>)?.store
            if (teaCoordinator is BalancePickerListener) {
                coordinator = teaCoordinator
                break
            }
            val mvvmCoordinator = (parent as? BaseMvvmFragment<*, *>)?.viewModel
            if (mvvmCoordinator is BalancePickerListener) {
                coordinator = mvvmCoordinator
                break
            }
            parent = parent.parentFragment
        }
        // Reached with null only when the walk passed the root without a match, giving a message
        // such as "Fragment BalancePickerFragment has no parent coordinator".
        val foundCoordinator = checkNotNull(coordinator) {
            "Fragment ${fragment.javaClass.simpleName} has no parent coordinator"
        }
        BalancePickerViewModel(
            coordinator = foundCoordinator,
            courierProvider = courierProvider,
            currencyFormatUtils = currencyFormatUtils,
            pointsFormatProvider = pointsFormatProvider,
            router = router,
            strings = strings
        )
    }
}
