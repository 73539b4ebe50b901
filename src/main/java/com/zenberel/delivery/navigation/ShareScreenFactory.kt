package com.zenberel.delivery.navigation

import android.content.Context
import android.content.Intent
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.ActivityScreen
import ru.mibetec.ui.nps_survey.flow.NpsSurveyFlowScreenFactory
import ru.mibetec.ui.nps_survey.nps_survey_conclusion.NpsSurveyConclusionScreen
import ru.mibetec.ui.nps_survey.nps_survey_form.NpsSurveyFormScreen

/**
 * The screens of the NPS survey: the rating form first, then the conclusion for the rating given;
 * copying the promo code from the conclusion shares the message.
 */
class ShareScreenFactory : NpsSurveyFlowScreenFactory {

    override fun createTextScreen(orderId: String): NpsSurveyFormScreen = NpsSurveyFormScreen.build(orderId)

    /**
     * The chooser Intent is built only when the lambda gets a Context.
     */
    override fun createFormScreen(orderId: String): Screen = ActivityScreen { context: Context ->
        createShareIntent(orderId)
    }

    override fun createConclusionScreen(rating: Int): NpsSurveyConclusionScreen = NpsSurveyConclusionScreen(rating)

    private fun createShareIntent(messageToShare: String): Intent {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, messageToShare)
        sendIntent.type = "text/plain"
        return Intent.createChooser(sendIntent, null)
    }
}
