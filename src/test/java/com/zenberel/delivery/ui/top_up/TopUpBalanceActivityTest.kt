package com.zenberel.delivery.ui.top_up

import backend.idleMainLooperUntil
import backend.logInToApp
import android.webkit.WebView
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.R
import com.zenberel.delivery.ui.top_up.payment_page.PaymentPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.mibetec.model.analytics.events.TopUpEvents
import start.AppScreenTest
import start.AppStartTest
import start.find
import start.open
import start.texts
import java.math.BigDecimal

// Topping up the deposit (India: only the debt): the available orders' top-up button opens TopUpBalanceActivity, whose
// payment page asks the stand-in for the provider's page for the courier's debt (`balance-top-up-payment-page`) and
// loads it; paying happens on that page, so the debt stays until the provider reports it. A courier without debt is
// told that there is nothing to pay, and no page loads.
class TopUpBalanceActivityTest : AppScreenTest() {

    private fun openTopUp(): TopUpBalanceActivity {
        return open(TopUpBalanceActivity::class.java, TopUpBalanceActivity.createIntent(app, TopUpEvents.Source.ORDERS))
    }

    @Test
    fun aCourierInDebtGetsThePaymentPageForTheDebt() {
        backend.logInToApp("919800000007")
        val activity = openTopUp()
        fun page() = activity.find<PaymentPageFragment>()?.view?.findViewById<WebView>(R.id.webView)?.let { shadowOf(it).lastLoadedUrl }
        idleMainLooperUntil { page() != null }

        assertTrue(page(), page()!!.startsWith("https://card.pay.example/top-up/"))
        assertTrue(page(), page()!!.endsWith("courier_id=1007&amount=250.00"))
        assertEquals(0, BigDecimal("-250.00").compareTo(DApplication.getInstance().courierProvider.courier!!.balanceTotal))
    }

    @Test
    fun aCourierWithoutDebtIsToldThereIsNothingToPay() {
        backend.logInToApp(AppStartTest.COURIER_PHONE)
        val activity = openTopUp()
        idleMainLooperUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.texts().contains(activity.getString(R.string.topUpNoDebtError)))
        assertNull(shadowOf(activity.find<PaymentPageFragment>()!!.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
