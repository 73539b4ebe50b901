package com.zenberel.delivery.ui.top_up

import backend.idleMainLooperUntil
import android.webkit.WebView
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.R
import com.zenberel.delivery.ui.profile.wallet.flow.view.WalletFlowFragment
import com.zenberel.delivery.ui.profile.wallet.flow.wallet
import com.zenberel.delivery.ui.top_up.payment_page.PaymentPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.AppScreenTest
import start.find
import start.open
import start.tapComposeText
import start.tapText
import java.math.BigDecimal

// Topping up the deposit (India: only the debt): the wallet of a courier in debt warns of the critical balance, whose
// alert opens TopUpBalanceActivity; its payment page asks the stand-in for the provider's page for the courier's debt
// (`balance-top-up-payment-page`) and loads it; paying happens on that page, so the debt stays until the provider
// reports it.
class TopUpBalanceActivityTest : AppScreenTest() {

    @Test
    fun aCourierInDebtGetsThePaymentPageForTheDebt() {
        val main = wallet("919800000007")
        main.find<WalletFlowFragment>()!!.requireView().tapComposeText("!")
        ShadowDialog.getLatestDialog().window!!.decorView.tapText(app.getString(R.string.critical_balance_positive))
        idleMainLooperUntil { shadowOf(app).peekNextStartedActivity() != null }
        val activity = open(TopUpBalanceActivity::class.java, shadowOf(app).nextStartedActivity)
        fun page() = activity.find<PaymentPageFragment>()?.view?.findViewById<WebView>(R.id.webView)?.let { shadowOf(it).lastLoadedUrl }
        idleMainLooperUntil { page() != null }

        assertTrue(page(), page()!!.startsWith("https://card.pay.example/top-up/"))
        assertTrue(page(), page()!!.endsWith("courier_id=1007&amount=250.00"))
        assertEquals(0, BigDecimal("-250.00").compareTo(DApplication.getInstance().courierProvider.courier!!.balanceTotal))
    }
}
