package ru.mibetec.model.nps_survey

import android.app.Application
import backend.CourierBackend
import backend.apiBuilder
import backend.awaitOnMainLooper
import backend.logIn
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The NPS survey after a completed order (`available-survey-types`, `save-nps-survey-result`): a courier with a
// completed order is asked until the rating and comment for that order are sent, then no more.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NpsSurveyProviderTest {

    private val backend = CourierBackend().start(0)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun surveyIsAskedUntilAnswered() {
        backend.logIn(app, "919800000001")
        val nps = NpsSurveyProviderFactory().createProvider(backend.apiBuilder(app))

        assertTrue(nps.checkIfSurveyShouldBeDisplayed().awaitOnMainLooper())

        nps.sendSurveyResultWithRating("69990", 9, "Quick pickups").toSingleDefault(Unit).awaitOnMainLooper()

        assertFalse(nps.checkIfSurveyShouldBeDisplayed().awaitOnMainLooper())
    }
}
