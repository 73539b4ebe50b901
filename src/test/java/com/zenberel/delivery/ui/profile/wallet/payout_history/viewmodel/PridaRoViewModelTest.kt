package com.zenberel.delivery.ui.profile.wallet.payout_history.viewmodel

import android.app.Application
import app.clock.AppClock
import backend.CourierBackend
import backend.apiBuilder
import backend.idleMainLooperUntil
import backend.logIn
import backend.noStrings
import com.github.terrakok.cicerone.Router
import java.math.BigDecimal
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.formatter.currency.local.IndianRupeeFormat
import ru.mibetec.base.formatter.datetime.DateFormatterFactory
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.Language
import ru.mibetec.model.analytics.events.PridaRoEvents
import ru.mibetec.model.courier.PayoutTransactionsFactory
import ru.mibetec.model.courier.local.PayoutTransaction

// Payout history (`payout-transactions`): the courier's payouts are listed, and a tap hands the payout to the wallet,
// which opens its details.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PridaRoViewModelTest {

    private val backend = CourierBackend().start(0)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun payoutsAreListedAndATapOpensThePayout() {
        backend.logIn(app, "919800000001")
        val provider = PayoutTransactionsFactory().createPayoutTransactionsProvider(backend.apiBuilder(app), AppClock)
        val dates = DateFormatterFactory().create(app, noStrings, Language.INDIAN_ENGLISH, { DateTimeZone.UTC }, AppClock)
        var opened: PayoutTransaction? = null
        val viewModel = PridaRoViewModel(
            { opened = it }, PridaRoEvents.Source.BUTTON, provider, IndianRupeeFormat(Country.IN.systemLocale),
            dates, AppClock, Router(), noStrings,
        )

        viewModel.onResume()
        idleMainLooperUntil { viewModel.state.listState is PridaRoViewState.ListState.LoadedInitialPage }
        val items = (viewModel.state.listState as PridaRoViewState.ListState.LoadedInitialPage).items
        val payouts = items.filterIsInstance<PridaRoViewState.ListItem.PayoutTransactionItem>()
        assertEquals(listOf(6001L), payouts.map { it.id })

        viewModel.onItemClicked(payouts.single())
        assertEquals(6001L, opened?.id)
        assertEquals(0, BigDecimal("500.00").compareTo(opened?.amount))
        assertEquals(PayoutTransaction.Status.COMPLETED, opened?.status)
    }
}
