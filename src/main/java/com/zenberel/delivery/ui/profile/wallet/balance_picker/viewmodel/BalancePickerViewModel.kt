/*
 * Shows the courier's balances as formatted rows and passes the one the user picks to the
 * coordinator. The initial state reads the current courier directly. onAttach then keeps the list
 * in sync by replacing balanceItems on every non-null courier emission. selectBalance looks up the
 * full Balance by the row's type, exits the screen through the router, and then notifies the
 * coordinator.
 */
package com.zenberel.delivery.ui.profile.wallet.balance_picker.viewmodel

import com.talledor.base.mvvm.ViewModel
import com.zenberel.delivery.model.balance.local.Balance
import com.zenberel.delivery.ui.profile.wallet.balance_picker.view.BalancePickerListener
import com.zenberel.delivery.ui.profile.wallet.balance_picker.viewmodel.BalancePickerViewState.BalanceViewItem
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import com.github.terrakok.cicerone.Router
import app.currency.PointsFormatter
import app.res.StringResourceIds
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.utils.isNegative
import ru.mibetec.base.utils.observeObservableOnMain
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.CourierWithRelations

class BalancePickerViewModel(
    private val coordinator: BalancePickerListener,
    private val courierProvider: CourierProvider,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val pointsFormatProvider: PointsFormatter,
    private val router: Router,
    private val strings: Strings
) : ViewModel<BalancePickerViewState, BalancePickerViewModel.Callbacks>() {

    override fun onAttach() {
        super.onAttach()
        launch {
            // The filter drops null values so the !! in map cannot throw. The Rx stream passes
            // through observeObservableOnMain and is then converted with asFlow for collection
            // here.
            courierProvider.observeCourier()
                .filter { it.value != null }
                .map { it.value!! }
                .observeObservableOnMain()
                .asFlow()
                .collect { courier ->
                    state = state.copy(balanceItems = courier.toBalanceItems())
                }
        }
    }

    /**
     * courier!! throws NullPointerException if no courier is loaded when the initial state is
     * created, because no fallback list exists.
     */
    override fun createInitialState(): BalancePickerViewState {
        return BalancePickerViewState(
            title = strings.getString(StringResourceIds.balance_picker_title),
            balanceItems = courierProvider.courier!!.toBalanceItems()
        )
    }

    fun selectBalance(balanceItem: BalanceViewItem) {
        val courier = courierProvider.courier!!
        // Matches on the type string, and first throws NoSuchElementException if the current
        // courier no longer has that type. If types repeat, the earliest balance is used.
        val balance: Balance = courier.balances.first { it.type == balanceItem.type }
        // The router exit is issued before the coordinator callback runs.
        router.exit()
        coordinator.onBalanceSelected(balance)
    }

    /**
     * Example: balances [visible "card", hidden "bonus", visible "balance_total"] yield one row,
     * "card". Points balances go through formatDecimal, others through formatWithCurrency. The
     * negative flag comes from the raw amount, not the formatted text.
     */
    private fun CourierWithRelations.toBalanceItems(): List<BalanceViewItem> {
        return balances
            .filter { it.isVisible && it.type != "balance_total" }
            .map {
                BalanceViewItem(
                    type = it.type,
                    title = it.name,
                    amount = if (it.isPointsBalance) {
                        pointsFormatProvider.formatDecimal(it.amount)
                    } else {
                        currencyFormatUtils.formatWithCurrency(it.amount)
                    },
                    isAmountNegative = it.amount.isNegative()
                )
            }
    }

    interface Callbacks
}
