/*
 * Shows the wallet transactions screen as Compose content and turns view-model effects into
 * dialogs and messages. State flows from viewStates into WalletTransactionsLayout, and every user
 * callback is a method reference back to the view model. Effects return through handleEffect,
 * which opens a snackbar, a date picker, a bottom-sheet single choice or an alert. Choices made
 * there go back to the view model through onDateSelected, onFilterItemSelected or onTopUpClicked.
 * The optional Balance is kept in the fragment's arguments, which Android keeps across recreation.
 */
package com.zenberel.delivery.ui.profile.wallet.transactions.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import app.dates.DatePickerDialog
import app.res.DrawableIds
import com.zenberel.delivery.model.balance.local.Balance
import com.zenberel.delivery.ui.profile.wallet.transactions.viewmodel.WalletTransactionsViewModel
import java.util.Calendar
import org.joda.time.LocalDate
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.AlertStyle
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.alerts.showSingleChoice
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout
import ru.mibetec.base.ui.snackbar.showSnackbarOnFragment
import ru.mibetec.base.utils.StringValue

class WalletTransactionsFragment :
    BaseMvvmFragment<WalletTransactionsViewModel, WalletTransactionsViewModel.Action>() {
    companion object {
        /**
         * Key shared by newInstance and the balance delegate; both must use the same string or the
         * value is never found.
         */
        private const val BALANCE = "balance"

        fun newInstance(balance: Balance?): WalletTransactionsFragment {
            return WalletTransactionsFragment().apply {
                arguments = Bundle().apply {
                    // A null balance leaves the key absent, so the balance property later reads
                    // null. The Bundle is set either way, which keeps requireArguments in the
                    // delegate from throwing for fragments built here.
                    if (balance != null) {
                        putSerializable(BALANCE, balance)
                    }
                }
            }
        }
    }

    /**
     * Read-only, so only the delegate's getValue runs; it looks the value up in the arguments on
     * each access instead of caching it.
     */
    internal val balance: Balance? by SerializableArgumentDelegate<Balance>(BALANCE)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return createComposeView {
            // collectAsState subscribes within composition, so each new state from viewStates
            // recomposes this content with the latest value.
            val state = viewModel.viewStates().collectAsState().value
            // Some names differ between the two sides: onWithdrawalsInfoClicked goes to
            // onWithdrawalInfoClicked, onCriticalBalanceInfoClicked to onCriticalBalanceClicked
            // and onNextPageReached to onListBottomReached.
            WalletTransactionsLayout(
                state = state,
                onCloseClicked = viewModel::onCloseClicked,
                onWithdrawClicked = viewModel::onWithdrawClicked,
                onWithdrawalsInfoClicked = viewModel::onWithdrawalInfoClicked,
                onTopUpClicked = viewModel::onTopUpClicked,
                onCriticalBalanceInfoClicked = viewModel::onCriticalBalanceClicked,
                onPayoutHistoryClicked = viewModel::onPayoutHistoryClicked,
                onVirtualAccountClicked = viewModel::onVirtualAccountClicked,
                onPointsBalanceClicked = viewModel::onPointsBalanceClicked,
                onBalanceTotalClicked = viewModel::onBalanceTotalClicked,
                onFilterClicked = viewModel::onFilterClicked,
                onFilterCleared = viewModel::onFilterCleared,
                onListItemClicked = viewModel::onListItemClicked,
                onNextPageReached = viewModel::onListBottomReached
            )
        }
    }

    /**
     * Only the date, item and critical-balance branches send a result back to the view model; the
     * snackbar and withdrawal-info branches only show something.
     */
    override fun handleEffect(eff: WalletTransactionsViewModel.Action) {
        when (eff) {
            is WalletTransactionsViewModel.Action.ShowSnackbar -> {
                showSnackbarOnFragment(eff.message, eff.style)
            }
            is WalletTransactionsViewModel.Action.ShowDatePicker -> {
                // Declared before the dialog exists so the confirm lambda can capture it and read
                // selectedDate when pressed. By then the assignment below has run and show has
                // been called, so the !! finds a dialog.
                var dialog: DatePickerDialog? = null
                // Calendar months start at 0 while Joda LocalDate months run 1 to 12, hence the
                // +1: a Calendar MONTH of 0 becomes LocalDate month 1, January. The initial date
                // goes in as epoch milliseconds from toDate().
                dialog = DatePickerDialog(
                    requireContext(),
                    AlertMessage(
                        title = eff.title,
                        positiveOption = AlertOption(
                            title = eff.confirmButtonTitle,
                            style = AlertOption.OptionStyle.PlainOptionStyle,
                            action = {
                                val startDate = dialog!!.selectedDate
                                viewModel.onDateSelected(
                                    LocalDate(
                                        startDate[Calendar.YEAR],
                                        startDate[Calendar.MONTH] + 1,
                                        startDate[Calendar.DAY_OF_MONTH]
                                    )
                                )
                            }
                        )
                    ),
                    eff.initialDate.toDate().time,
                    true,
                    false
                )

                dialog.show()
            }

            is WalletTransactionsViewModel.Action.ShowItemPicker -> {
                // defaultIndex is the first item with isSelected, or -1 from indexOfFirst when
                // none is. The chosen index is looked up in eff.items again, which works because
                // the choice list was mapped from it in the same order.
                showSingleChoice(
                    style = AlertStyle.BOTTOM_SHEET_DIALOG,
                    title = eff.title,
                    items = eff.items.map {
                        SingleChoiceLayout.ChoiceItem(text = StringValue.Raw(it.title))
                    },
                    defaultIndex = eff.items.indexOfFirst { it.isSelected },
                    onItemSelected = {
                        viewModel.onFilterItemSelected(eff.items[it])
                    }
                )
            }

            is WalletTransactionsViewModel.Action.ShowCriticalBalanceAlert -> {
                // Only the positive option calls the view model. It uses the same top-up handler
                // as the top-up button.
                showAlertWithAllCallbacks(
                    icon = AlertIcon.ResourceIcon(DrawableIds.warning),
                    title = eff.title,
                    message = eff.message,
                    positiveOption = AlertOption(
                        title = eff.positiveButtonTitle,
                        style = AlertOption.OptionStyle.PlainOptionStyle,
                        action = {
                            viewModel.onTopUpClicked()
                        }
                    ),
                    negativeOption = AlertOption(
                        title = eff.negativeButtonTitle,
                        style = AlertOption.OptionStyle.OutlinedOptionStyle,
                        action = {

                        }
                    )
                )
            }

            is WalletTransactionsViewModel.Action.ShowWithdrawalInfoAlert -> {
                // This alert only informs: its single button has an empty action, so closing it
                // reports nothing to the view model.
                showAlertWithAllCallbacks(
                    title = eff.title,
                    message = eff.message,
                    positiveOption = AlertOption(
                        title = eff.positiveButtonTitle,
                        style = AlertOption.OptionStyle.PlainOptionStyle,
                        action = {

                        }
                    )
                )
            }
        }
    }

    /**
     * Back goes to the close handler. Returning true stops the default back handling.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onCloseClicked()
        return true
    }
}
