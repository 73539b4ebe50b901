package ru.mibetec.ui.district

import android.app.Application
import backend.CourierBackend
import backend.apiBuilder
import backend.idleMainLooperUntil
import backend.logIn
import backend.noStrings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.model.district.DistrictProviderFactory

// Choosing a work district: the courier's region's districts (`region-districts`) are listed, one is picked and confirmed
// (`set-courier-region-district`), and the screen's listener is told.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DistrictPresenterTest {

    private val backend = CourierBackend().start(0)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        backend.stop()
    }

    private class ScreenView : DistrictView {
        /**
         * Keeps only the items and the confirm state that the assertions read; every other view
         * call is ignored.
         */
        var items: List<ListItem> = emptyList()
        var canConfirm = false
        override fun showStaticStrings(title: String, confirmButtonText: String, skipButtonText: String) = Unit
        override fun showFailureMessage(text: String) = Unit
        override fun setControlsVisible(isVisible: Boolean) = Unit
        override fun setConfirmationEnabled(enabled: Boolean) { canConfirm = enabled }
        override fun setContentItems(items: List<ListItem>) { this.items = items }
    }

    @Test
    fun courierPicksADistrictOfTheRegion() {
        backend.logIn(app, "919800000001")
        var closed = false
        val presenter = DistrictPresenter(
            { closed = true }, DistrictProviderFactory().createDistrictProvider(backend.apiBuilder(app)), noStrings,
        )
        val view = ScreenView()

        presenter.attachView(view)
        // The list arrives asynchronously, so asserting right after attachView would still see the
        // empty list.
        idleMainLooperUntil { view.items.any { it is DistrictItem } }
        assertEquals(listOf("Connaught Place", "Saket"), view.items.map { (it as DistrictItem).name })
        // Nothing is selected yet, so confirming stays off.
        assertFalse(view.canConfirm)

        presenter.onDistrictClicked(12)
        // Clicking id 12 marks the second item: [Connaught Place, Saket] gives selected [false,
        // true].
        assertEquals(listOf(false, true), view.items.map { (it as DistrictItem).selected })

        presenter.onConfirmPressed()
        // Completes only once confirmation has run the close lambda.
        idleMainLooperUntil { closed }
    }
}
