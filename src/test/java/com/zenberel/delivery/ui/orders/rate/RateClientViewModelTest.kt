/*
 * Order 69990 is loaded into the order provider from a logged-in backend. RateClientViewModel is
 * then driven through resume, rating, comment and submit, with the test waiting on its state flags
 * between steps.
 */
package com.zenberel.delivery.ui.orders.rate

import android.app.Application
import app.clock.AppClock
import backend.CourierBackend
import backend.apiBuilder
import backend.awaitOnMainLooper
import backend.idleMainLooperUntil
import backend.logIn
import backend.noStrings
import com.zenberel.delivery.db.DatabaseProvider
import network.rating.ClientRatingApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.Language
import ru.mibetec.model.order.OrderModule

// Rating the client of a completed order (`rate-client`): once sent, the order comes back rated and the screen turns read-only.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RateClientViewModelTest {

    private val backend = CourierBackend().start(0)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun sentRatingMakesTheScreenReadOnly() {
        backend.logIn(app, "919800000001")
        val builder = backend.apiBuilder(app)
        val orders = OrderModule().provideOrderProvider(
            AppClock, builder, DatabaseProvider().getCourierDatabase(app, Country.IN, Language.INDIAN_ENGLISH),
        )
        // The order is fetched and awaited before the view model is built, so the view model can
        // look it up by id when resumed.
        orders.updateOrder("69990").awaitOnMainLooper()
        val viewModel = RateClientViewModel(builder.createApi(ClientRatingApi::class, "RatingApi"), "69990", orders, noStrings)

        viewModel.onResume()
        // The setters are called only after the state allows editing.
        idleMainLooperUntil { viewModel.state.isEditingAllowed }
        viewModel.setRating(4)
        viewModel.setComment("Polite and on time")
        viewModel.submitRating()

        // Sending must have ended and editing must be off, which is the rated, read-only state.
        // The rating and comment must then still hold the values that were sent.
        idleMainLooperUntil { !viewModel.state.isEditingAllowed && !viewModel.state.isSendingRating }
        assertEquals(4, viewModel.state.rating)
        assertEquals("Polite and on time", viewModel.state.comment)
        // No button is left on the read-only screen.
        assertNull(viewModel.state.button)
    }
}
