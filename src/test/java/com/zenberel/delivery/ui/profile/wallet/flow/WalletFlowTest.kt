/*
 * Opens the wallet from the profile tab and checks its screens through their view models' state,
 * which the tests poll until the data they need has loaded. The balance screen on top is the last
 * transactions fragment in the wallet flow's child fragment manager. Any screen opened over it,
 * such as a deposit's, therefore becomes the new top, and the extension helpers read it from
 * there. Navigation is driven by taps on Compose texts and on the date picker's views, and for the
 * notification link by calling the view model's openUrl directly. The top-level wallet function is
 * the shared setup and returns once the transactions have loaded.
 */
package com.zenberel.delivery.ui.profile.wallet.flow

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.dates.DatePickerDialog
import backend.idleMainLooperUntil
import com.zenberel.delivery.R
import com.zenberel.delivery.ui.notifications.view.NotificationsFragment
import com.zenberel.delivery.ui.notifications.viewmodel.NotificationsViewState
import com.zenberel.delivery.ui.profile.courier_info.view.CourierInfoFragment
import com.zenberel.delivery.ui.profile.wallet.balance_picker.view.BalancePickerFragment
import com.zenberel.delivery.ui.profile.wallet.flow.view.WalletFlowFragment
import com.zenberel.delivery.ui.profile.wallet.payout_details.view.PayoutDetailsFragment
import com.zenberel.delivery.ui.profile.wallet.payout_history.view.PridaRoFragment
import com.zenberel.delivery.ui.profile.wallet.transactions.view.WalletTransactionsFragment
import com.zenberel.delivery.ui.profile.wallet.vacs.view.VacsFragment
import com.zenberel.delivery.ui.profile.wallet.transactions.viewmodel.WalletTransactionsViewState
import com.zenberel.utils.CenteredListView
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import start.AppStartTest
import start.AppScreenTest
import start.composeTexts
import start.find
import start.profileTab
import start.tapComposeText
import start.tapText

// The wallet as the PROFILE tab's wallet link opens it: its root shows the balance and its transactions
// (`balance-transactions`); the balance total opens the balance picker, which switches it to another balance, the payout
// history (`payout-transactions`) lists the payouts and opens one; a courier in debt follows a notification's link to
// the virtual account (VACS) to pay into.
class WalletFlowTest : AppScreenTest() {

    /** The transactions that the wallet's balance screen on top shows (as their descriptions). */
    private fun FragmentActivity.transactions(): List<String>? {
        // A null at any step, such as before the flow fragment or its first balance screen exists,
        // gives null instead of failing, so the helper can be polled inside a wait.
        val screen = find<WalletFlowFragment>()?.childFragmentManager?.fragments?.filterIsInstance<WalletTransactionsFragment>()?.lastOrNull()
        // Also null while the content is not yet Items. Each regular transaction is shown as its
        // subtitle, or as its title when it has none, and other list items are dropped.
        return (screen?.viewModel?.state?.content as? WalletTransactionsViewState.ContentState.Items)?.items
            ?.filterIsInstance<WalletTransactionsViewState.ListItem.RegularTransactionItem>()?.map { it.subtitle ?: it.title }
    }

    /**
     * Unlike transactions, this fails if no balance screen exists yet, so it is called only after
     * wallet has waited for one.
     */
    private fun FragmentActivity.balanceScreen() = find<WalletFlowFragment>()!!.childFragmentManager.fragments.filterIsInstance<WalletTransactionsFragment>().last()

    @Test
    fun theWalletShowsTheBalanceAndItsTransactions() {
        val activity = wallet()
        // The cast expects the Full header kind on the total balance.
        val header = activity.balanceScreen().viewModel.state.balanceHeader as WalletTransactionsViewState.BalanceHeader.Full
        // Checks for 1,250 as a substring and leaves whatever surrounds it unchecked.
        assertTrue(header.amount, header.amount.contains("1,250"))
        // Order matters: the service fee first, then the order's transaction.
        assertEquals(listOf("Service fee", "Order 69990"), activity.transactions())
    }

    // The date filter opens the date wheels; the day turned to there, once confirmed, is the filter's day.
    @Test
    fun theDateFilterTakesTheDayPickedOnTheWheels() {
        val screen = wallet().balanceScreen()
        screen.requireView().tapComposeText(app.getString(R.string.filter_date))
        // The dialog appears asynchronously after the tap, so the test waits until it is the
        // latest dialog.
        idleMainLooperUntil { ShadowDialog.getLatestDialog() is DatePickerDialog }
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        val days = dialog.findViewById<ViewGroup>(R.id.dayPickerContainer).findViewById<CenteredListView>(R.id.pickerList)
        // Calls the day wheel's listener directly, as a scroll would, with 0 and the negated
        // current index; the assertion below shows that this lands on day 1 of the month.
        days.onItemSelectedListener.onItemSelected(days, 0, -days.selectedIndex)
        // The picked date is already the 1st before OK confirms it.
        assertEquals(1, dialog.selectedDate[Calendar.DAY_OF_MONTH])
        dialog.window!!.decorView.tapText(app.getString(R.string.button_ok))

        // The day is applied asynchronously after OK, so the test waits for the DATE filter to be
        // marked selected.
        idleMainLooperUntil { screen.viewModel.state.filtersHeader.items.single { it.type == WalletTransactionsViewState.FiltersHeader.Filter.Type.DATE }.isSelected }
    }

    @Test
    fun theBalancePickerOpensTheDepositWithItsOwnTransactions() {
        val activity = wallet()
        // Kept so the wait below can tell that a new screen has replaced it on top.
        val total = activity.balanceScreen()
        total.requireView().tapComposeText(app.getString(R.string.balance_total_title))
        // The picker opens asynchronously after the tap on the total.
        idleMainLooperUntil { activity.find<BalancePickerFragment>()?.isResumed == true }
        val picker = activity.find<BalancePickerFragment>()!!
        // The picker offers exactly one balance, the deposit.
        assertEquals(listOf("Deposit"), picker.viewModel.state.balanceItems.map { it.title })

        picker.requireView().tapComposeText("Deposit")
        // The deposit's screen opens over the total's.
        idleMainLooperUntil { activity.balanceScreen() !== total && activity.balanceScreen().isResumed && activity.transactions() != null }
        val deposit = activity.balanceScreen().viewModel.state
        // The deposit's 300 is checked in the header's text form.
        assertTrue(deposit.balanceHeader.toString(), deposit.balanceHeader.toString().contains("300"))
        // An empty list, not null: the deposit's list has loaded and holds no transactions.
        assertEquals(emptyList<String>(), activity.transactions())
    }

    @Test
    fun thePayoutHistoryListsThePayoutsAndOpensOne() {
        val activity = wallet()
        activity.balanceScreen().requireView().tapComposeText(app.getString(R.string.payout_history_title))
        // The wait lasts until some Compose text of the history mentions 500, the payout the test
        // opens.
        idleMainLooperUntil { activity.find<PridaRoFragment>()?.view?.composeTexts()?.any { it.contains("500") } == true }
        val history = activity.find<PridaRoFragment>()!!.requireView()
        // Taps the first such text, which opens that payout's details.
        history.tapComposeText(history.composeTexts().first { it.contains("500") })

        idleMainLooperUntil { activity.find<PayoutDetailsFragment>()?.isResumed == true }
        val payout = activity.find<PayoutDetailsFragment>()!!.viewModel.state
        // The opened payout is transaction 6001, for 500.
        assertEquals("6001", payout.transactionId)
        assertTrue(payout.amount, payout.amount.contains("500"))
    }

    @Test
    fun aCourierInDebtFindsTheVirtualAccountToPayInto() {
        // Courier 919800000007, the one in debt, instead of the default courier.
        val main = profileTab("919800000007")
        val profile = main.find<CourierInfoFragment>()!!.requireView()
        // The notifications button's text is matched by prefix, since it starts with the string
        // but may carry more after it.
        profile.tapComposeText(profile.composeTexts().first { it.startsWith(app.getString(R.string.courier_info_notifications_button)) })
        // Waits until the notifications have loaded with at least one item.
        idleMainLooperUntil { (main.find<NotificationsFragment>()?.viewModel?.state?.body as? NotificationsViewState.Body.Content)?.items?.isNotEmpty() == true }
        // single fails unless exactly one notification mentions a virtual account.
        val notification = (main.find<NotificationsFragment>()!!.viewModel.state.body as NotificationsViewState.Body.Content).items
            .filterIsInstance<NotificationsViewState.NotificationItem.Notification>().single { it.text.contains("virtual account") }
        // The link in the notification's text.
        main.find<NotificationsFragment>()!!.viewModel.openUrl(Regex("https://\\S+").find(notification.text)!!.value)
        // Following the link counts as done only once the VACS screen is resumed.
        idleMainLooperUntil { main.find<VacsFragment>()?.isResumed == true }

        // The bank details are read from the VACS view model's state.
        val account = main.find<VacsFragment>()!!.viewModel.state
        assertEquals("Example Bank", account.bankName)
        assertEquals("DVCA0001007", account.bankAccountNumber)
    }
}

/** The wallet of courier [phone] that the PROFILE tab's wallet link opens, with its transactions listed. */
fun wallet(phone: String = AppStartTest.COURIER_PHONE): FragmentActivity {
    // Top-level, outside the class, with the seeded courier of AppStartTest as the default.
    val main = profileTab(phone)
    main.find<CourierInfoFragment>()!!.requireView().tapComposeText(RuntimeEnvironment.getApplication().getString(R.string.courier_info_quick_link_wallet))
    // Returns only once the top balance screen's content is Items, so callers can use transactions
    // and balanceScreen straight away.
    idleMainLooperUntil { main.find<WalletFlowFragment>()?.childFragmentManager?.fragments?.filterIsInstance<WalletTransactionsFragment>()?.lastOrNull()?.viewModel?.state?.content is WalletTransactionsViewState.ContentState.Items }
    // The profile tab's activity, which hosts the wallet's fragments.
    return main
}
