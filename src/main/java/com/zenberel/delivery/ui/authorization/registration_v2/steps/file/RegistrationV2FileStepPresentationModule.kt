/*
 * Builds the presenter for a file registration step. It reads the V2 registration form, picks the
 * step matching the fragment's index, and climbs the fragment's parent chain for the nearest
 * ancestor whose presenter, store or view model implements ErrorListener. That ancestor object
 * becomes the coordinator that receives the step's actions. If no ancestor qualifies, creation
 * fails with an exception.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.file

import androidx.fragment.app.Fragment
import com.zenberel.delivery.model.registration.form.RegistrationFormManager
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import app.presenter.views.ErrorListener
import ru.mibetec.base.di.RouterResolver
import ru.mibetec.base.logging.Log2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment

class RegistrationV2FileStepPresentationModule : RouterResolver() {

    fun providePresenter(
        registrationStepFragment: RegistrationV2FileStepFragment,
        registrationFormProvider: RegistrationFormManager,
        strings: Strings
    ): RegistrationV2FileStepPresenter {
        // The !! throws if no V2 form is available; the step lookup below throws the same way when
        // the index has no step.
        val form= registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!
        val step = registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!
            .getStepByIndex(registrationStepFragment.stepIndex)!!

        var parent: Fragment? = registrationStepFragment.parentFragment
        // Logs the class name of the direct parent, or "undefined" when the fragment has no
        // parent.
        Log2.debug("FindCoordinator") {
            parent?.let { it::class.java.name } ?: "undefined"
        }

        // Checks at each level, in order: a Moxy or Moxy dialog-flow presenter, then a TEA store,
        // then an MVVM view model, and the first candidate implementing ErrorListener wins. For
        // example, if the parent's Moxy presenter is not an ErrorListener but the grandparent's
        // view model is, the view model becomes the coordinator.
        var coordinator: Any?
        while(true) {
            // No more parents to search
            if (parent == null) {
                // Resetting to null matters because the previous level may have left a candidate
                // that is not an ErrorListener.
                coordinator = null
                break
            }

            coordinator = (parent as? BaseMoxyFragment<*>)?.presenter
                ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter
            if (coordinator != null && coordinator is ErrorListener) {
                break
            }

            coordinator = (parent as? BaseTeaFragment<*, *>)?.store
            if (coordinator != null && coordinator is ErrorListener) {
                break
            }

            coordinator = (parent as? BaseMvvmFragment<*, *>)?.viewModel
            if (coordinator != null && coordinator is ErrorListener) {
                break
            }

            // Moves one level up; the loop leaves coordinator either null or an ErrorListener.
            parent = parent!!.parentFragment
        }

        if (coordinator != null) {
            return RegistrationV2FileStepPresenter(
                registrationForm = form,
                registrationStep = step,
                coordinator = coordinator as ErrorListener,
                strings = strings
            )
        } else {
            // error throws IllegalStateException, naming the fragment class that has no qualifying
            // ancestor.
            error("Fragment ${registrationStepFragment::class.java.simpleName} has no parent coordinator")
        }
    }

}
