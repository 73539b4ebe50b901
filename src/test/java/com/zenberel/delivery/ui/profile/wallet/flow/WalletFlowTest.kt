package com.zenberel.delivery.ui.profile.wallet.flow

import backend.idleMainLooperUntil
import backend.logInToApp
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.notifications.view.NotificationsFragment
import com.zenberel.delivery.ui.notifications.viewmodel.NotificationsViewState
import com.zenberel.delivery.ui.profile.wallet.balance_picker.view.BalancePickerFragment
import com.zenberel.delivery.ui.profile.wallet.flow.view.WalletFlowFragment
import com.zenberel.delivery.ui.profile.wallet.payout_details.view.PayoutDetailsFragment
import com.zenberel.delivery.ui.profile.wallet.payout_history.view.PridaRoFragment
import com.zenberel.delivery.ui.profile.wallet.payout_history.viewmodel.PridaRoViewState
import com.zenberel.delivery.ui.profile.wallet.transactions.view.WalletTransactionsFragment
import com.zenberel.delivery.ui.profile.wallet.vacs.view.VacsFragment
import com.zenberel.delivery.ui.profile.wallet.transactions.viewmodel.WalletTransactionsViewState
import com.zenberel.delivery.ui.taking.flow.TakingFlowFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import start.AppStartTest
import start.AppScreenTest
import start.find
import start.open

// The wallet and the notifications as the running app joins them: from the main screen's TAKING tab the notifications
// list opens (`notifications`), a wallet link in a notification opens the wallet flow, whose root shows the balance and
// its transactions (`balance-transactions`); the balance picker switches it to another balance,
// the payout history (`payout-transactions`) lists the payouts and opens one;
// a courier in debt follows a notification's link to the virtual account (VACS) to pay into.
class WalletFlowTest : AppScreenTest() {

    private fun openWalletFromANotification(): MainActivity {
        val (activity, notifications) = notificationsOf(AppStartTest.COURIER_PHONE)
        assertEquals(listOf("Orders are now available around Saket.", "Welcome aboard! Book a timeslot to get guaranteed earnings."), notifications)
        activity.tapLink("https://courier.example/courier-app-links/profile/wallet")
        idleMainLooperUntil { activity.transactions()?.isNotEmpty() == true }
        assertTrue(activity.find<WalletFlowFragment>()!!.isResumed)
        return activity
    }

    /** The transactions that the wallet's balance screen on top shows (as their descriptions). */
    private fun MainActivity.transactions(): List<String>? {
        val screen = find<WalletFlowFragment>()?.childFragmentManager?.fragments?.filterIsInstance<WalletTransactionsFragment>()?.lastOrNull()
        return (screen?.viewModel?.state?.content as? WalletTransactionsViewState.ContentState.Items)?.items
            ?.filterIsInstance<WalletTransactionsViewState.ListItem.RegularTransactionItem>()?.map { it.subtitle ?: it.title }
    }

    private fun MainActivity.balanceScreen() = find<WalletFlowFragment>()!!.childFragmentManager.fragments.filterIsInstance<WalletTransactionsFragment>().last()

    @Test
    fun notificationsOpenFromTheTakingTabAndAWalletLinkShowsTheBalanceAndItsTransactions() {
        val activity = openWalletFromANotification()
        val header = activity.balanceScreen().viewModel.state.balanceHeader as WalletTransactionsViewState.BalanceHeader.Full
        assertTrue(header.amount, header.amount.contains("1,250"))
        assertEquals(listOf("Service fee", "Order 69990"), activity.transactions())
    }

    @Test
    fun theBalancePickerOpensTheDepositWithItsOwnTransactions() {
        val activity = openWalletFromANotification()
        // The balance header's title opens the choice of balances.
        activity.balanceScreen().viewModel.onContactClicked()
        idleMainLooperUntil { activity.find<BalancePickerFragment>()?.isResumed == true }
        val picker = activity.find<BalancePickerFragment>()!!.viewModel
        assertEquals(listOf("Deposit"), picker.state.balanceItems.map { it.title })

        val total = activity.balanceScreen()
        picker.selectBalance(picker.state.balanceItems.single { it.title == "Deposit" })
        // The deposit's screen opens over the total's.
        idleMainLooperUntil { activity.balanceScreen() !== total && activity.balanceScreen().isResumed && activity.transactions() != null }
        val deposit = activity.balanceScreen().viewModel.state
        assertTrue(deposit.balanceHeader.toString(), deposit.balanceHeader.toString().contains("300"))
        assertEquals(emptyList<String>(), activity.transactions())
    }

    @Test
    fun thePayoutHistoryListsThePayoutsAndOpensOne() {
        val activity = openWalletFromANotification()
        // The balance screen's payout history button.
        activity.balanceScreen().viewModel.onRetryClicked()
        idleMainLooperUntil { (activity.find<PridaRoFragment>()?.viewModel?.state?.listState as? PridaRoViewState.ListState.LoadedInitialPage) != null }
        val payouts = (activity.find<PridaRoFragment>()!!.viewModel.state.listState as PridaRoViewState.ListState.LoadedInitialPage).items
            .filterIsInstance<PridaRoViewState.ListItem.PayoutTransactionItem>()
        assertEquals(listOf(6001L), payouts.map { it.id })
        assertTrue(payouts.single().amountText, payouts.single().amountText.contains("500"))

        activity.find<PridaRoFragment>()!!.viewModel.onItemClicked(payouts.single())
        idleMainLooperUntil { activity.find<PayoutDetailsFragment>()?.isResumed == true }
        val payout = activity.find<PayoutDetailsFragment>()!!.viewModel.state
        assertEquals("6001", payout.transactionId)
        assertTrue(payout.amount, payout.amount.contains("500"))
    }

    @Test
    fun aCourierInDebtFindsTheVirtualAccountToPayInto() {
        val (activity, notifications) = notificationsOf("919800000007")
        val link = Regex("https://\\S+").find(notifications.single())!!.value
        activity.tapLink(link)
        idleMainLooperUntil { activity.find<VacsFragment>()?.isResumed == true }

        val account = activity.find<VacsFragment>()!!.viewModel.state
        assertEquals("Example Bank", account.bankName)
        assertEquals("DVCA0001007", account.bankAccountNumber)
    }
}

/** The main screen of the logged-in courier and its TAKING tab's notifications, as their texts. */
fun notificationsOf(phone: String): Pair<MainActivity, List<String>> {
    AppScreenTest.backend.logInToApp(phone)
    val activity = open(MainActivity::class.java, MainActivity.buildIntent(RuntimeEnvironment.getApplication()))
    idleMainLooperUntil { activity.find<TakingFlowFragment>()?.isResumed == true }

    // The TAKING tab's notifications button.
    activity.find<TakingFlowFragment>()!!.presenter.onClose()
    idleMainLooperUntil { (activity.find<NotificationsFragment>()?.viewModel?.state?.body as? NotificationsViewState.Body.Content)?.items?.isNotEmpty() == true }
    val notifications = (activity.find<NotificationsFragment>()!!.viewModel.state.body as NotificationsViewState.Body.Content).items
        .filterIsInstance<NotificationsViewState.NotificationItem.Notification>().map { it.text }
    return activity to notifications
}

/** Taps a link in a notification's text. */
fun MainActivity.tapLink(url: String) = find<NotificationsFragment>()!!.viewModel.openUrl(url)
