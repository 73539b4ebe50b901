/*
 * A Cicerone navigation screen that keeps an order id and, when the router opens it, creates the
 * survey fragment with that id.
 */
package ru.mibetec.ui.nps_survey.nps_survey_form

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * The constructor is private, so instances come only from build.
 */
class NpsSurveyFormScreen private constructor(
    private val orderId: String,
) : FragmentScreen {

    companion object {
        fun build(orderId: String): NpsSurveyFormScreen {
            return NpsSurveyFormScreen(orderId)
        }
    }

    override fun createFragment(factory: FragmentFactory): NpsSurveyFormFragment {
        return NpsSurveyFormFragment.newInstance(orderId)
    }
}
