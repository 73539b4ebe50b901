package com.zenberel.delivery.ui.profile.wallet.withdrawal

import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.idleMainLooperUntil
import backend.post
import com.google.gson.JsonParser
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.R
import com.zenberel.delivery.ui.profile.wallet.flow.wallet
import com.zenberel.delivery.ui.profile.wallet.flow.view.WalletFlowFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import start.AppScreenTest
import start.appSession
import start.find
import start.tapComposeText
import start.texts

// The wallet's Withdraw button opens the withdrawal over the balance (`withdraw-settings`); the amount typed
// shows what is paid out after the commission (`withdraw-commission`) and is withdrawn (`withdraw-money`), and the
// courier's balance is then the stand-in's.
class WithdrawTest : AppScreenTest() {

    /** The withdrawal screen as the wallet's Withdraw button opens it, with [amount] typed in. */
    private fun withdrawalOf(amount: String): View {
        val activity = wallet()
        activity.find<WalletFlowFragment>()!!.requireView().tapComposeText(app.getString(R.string.balance_action_withdraw))
        idleMainLooperUntil { activity.find<WithdrawFragment>()?.isResumed == true }
        val screen = activity.find<WithdrawFragment>()!!.requireView()
        screen.findViewById<EditText>(R.id.input).setText(amount)
        return screen
    }

    /** The courier's earnings at the stand-in. */
    private fun earnings(): String = JsonParser.parseString(backend.post("courier-profile", "{}", appSession())).asJsonObject["courier"].asJsonObject["balances"]
        .asJsonArray.map { it.asJsonObject }.single { it["type"].asString == "balance_total" }["amount"].asString

    @Test
    fun earningsAreWithdrawnAfterTheCommissionIsShown() {
        val screen = withdrawalOf("500")
        val before = earnings().toBigDecimal()
        val payout = screen.findViewById<TextView>(R.id.footerText)
        idleMainLooperUntil { payout.text.isNotEmpty() }
        assertTrue(payout.text.toString(), payout.text.contains("492.50"))

        // The withdraw button.
        screen.findViewById<View>(R.id.cancelButton).performClick()
        idleMainLooperUntil { earnings().toBigDecimal() == before - "500.00".toBigDecimal() }
        idleMainLooperUntil { DApplication.getInstance().courierProvider.courier!!.balanceTotal.compareTo(before - "500.00".toBigDecimal()) == 0 }
    }

    /** More than the earnings is refused by the stand-in; the screen says the amount is above the maximum. */
    @Test
    fun anAmountAboveTheEarningsIsRefused() {
        val screen = withdrawalOf("5000")
        val before = earnings()
        screen.findViewById<View>(R.id.cancelButton).performClick()
        // The message shows in the withdrawal's panel.
        idleMainLooperUntil { app.getString(R.string.withdraw_error_max_value) in screen.rootView.texts() }
        assertEquals(before, earnings())
    }
}
