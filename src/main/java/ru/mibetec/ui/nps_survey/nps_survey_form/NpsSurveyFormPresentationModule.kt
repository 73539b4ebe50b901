/*
 * Builds the form's presenter. It walks up the parent fragments and takes the nearest presenter
 * that implements NpsSurveyFormListener as the coordinator.
 */
package ru.mibetec.ui.nps_survey.nps_survey_form

import androidx.fragment.app.Fragment
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.model.nps_survey.NpsSurveyProvider

class NpsSurveyFormPresentationModule : RouterResolver() {

    /**
     * The coordinator is the presenter of the nearest parent flow that listens to the form.
     */
    fun providePresenter(
        fragment: NpsSurveyFormFragment,
        npsSurveyProvider: NpsSurveyProvider,
        strings: Strings
    ): NpsSurveyFormPresenter {
        var parent: Fragment? = fragment.parentFragment
        var coordinator: NpsSurveyFormListener? = null
        while (parent != null) {
            // Parents that are neither kind of Moxy fragment, or whose presenter does not listen,
            // are skipped.
            val presenter = (parent as? BaseMoxyFragment<*>)?.presenter
                ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter
            if (presenter is NpsSurveyFormListener) {
                coordinator = presenter
                break
            }
            parent = parent.parentFragment
        }
        // With no listening ancestor, error throws IllegalStateException naming the fragment
        // class.
        return NpsSurveyFormPresenter(
            coordinator ?: error("Fragment ${fragment.javaClass.simpleName} has no parent coordinator"),
            fragment.orderId,
            npsSurveyProvider,
            strings
        )
    }
}
