package com.zenberel.delivery.ui.banks

import android.app.Application
import app.bank.BankResourceFactory
import app.clock.AppClock
import app.model.response.ApiModule
import backend.CourierBackend
import backend.apiBuilder
import backend.awaitOnMainLooper
import backend.logIn
import com.zenberel.delivery.db.DDatabase
import com.zenberel.delivery.db.DatabaseProvider
import com.zenberel.delivery.model.banks.local.Bank
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.model.device_id.DeviceIdProvider
import ru.mibetec.model.courier.CourierModule

// Choosing a bank: the bank list (`banks`) is loaded into the app database, offered in the selector, and the picked bank
// reaches the screen's listener and is shown as selected.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankSelectorPresenterTest {

    private val backend = CourierBackend().start(0)
    private val app = RuntimeEnvironment.getApplication()
    private val database = DDatabase.build(app, "bank-selector-test")

    @After
    fun stop() {
        database.close()
        backend.stop()
    }

    /**
     * Fake screen that only records the last offered list and the last selected bank; the warning
     * and the picker's bankIndex are ignored.
     */
    private class ScreenView : BankSelectorView {
        var offered: List<Bank> = emptyList()
        var selected: Bank? = null
        override fun showNonEditableWarning() = Unit
        override fun showBankSelector(localBanks: List<Bank>, bankIndex: Int?) { offered = localBanks }
        override fun showSelectedBank(bank: Bank?) { selected = bank }
    }

    @Test
    fun pickedBankIsReportedAndShown() {
        backend.logIn(app, "919800000001")
        val builder = backend.apiBuilder(app)
        val banks = BankResourceFactory().createBankResourceProvider(builder, database.wrapper, AppClock).bankListResource
        val courier = CourierModule().provideCourierProvider(
            DeviceIdProvider(app), builder, app, DatabaseProvider().getCourierDatabase(app, Country.IN, Language.INDIAN_ENGLISH),
            ApiModule.SessionApiFactory.NoOpErrorHandler(), {}, AppClock,
        )
        var picked: Bank? = null
        val presenter = BankSelectorPresenter(banks, { picked = it }, courier)
        val view = ScreenView()
        presenter.attachView(view)

        banks.update().awaitOnMainLooper()
        presenter.showBankPicker()
        assertEquals(listOf("State Bank of India", "HDFC Bank"), view.offered.map { it.localName })

        // Index 1 is HDFC Bank, as the assertion above fixed the order.
        presenter.selectBank(view.offered[1])
        assertEquals("HDFC Bank", picked?.localName)
        // Equal values show that the listener and the view were given the same bank.
        assertEquals(picked, view.selected)
    }
}
