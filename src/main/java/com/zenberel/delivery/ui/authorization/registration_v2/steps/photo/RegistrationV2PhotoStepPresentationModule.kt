/*
 * Builds the photo step presenter by loading the V2 registration form and picking the step that
 * matches the fragment's step index. It then finds a coordinator to receive the step's navigation
 * calls by climbing the fragment's parent chain.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.photo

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
import app.dorrenia.DorreNia

class RegistrationV2PhotoStepPresentationModule : RouterResolver() {
    fun providePresenter(
        registrationStepFragment: RegistrationV2PhotoStepFragment,
        registrationFormProvider: RegistrationFormManager,
        dorreNiaProvider: DorreNia,
        strings: Strings
    ): RegistrationV2PhotoStepPresenter {
        // Both lookups use !!, so a missing V2 form or an index with no step throws
        // NullPointerException while the presenter is being built.
        val form = registrationFormProvider
            .getRegistrationForm(RegistrationForm.Version.V2)!!
        val step = registrationFormProvider
            .getRegistrationForm(RegistrationForm.Version.V2)!!
            .getStepByIndex(registrationStepFragment.stepIndex)!!

        // Walk up the parent fragments until one of them exposes the coordinator
        // as its presenter, store or view model.
        var parent: Fragment? = registrationStepFragment.parentFragment
        // Logs the class of the immediate parent, or "undefined" when the fragment is not nested.
        Log2.debug("FindCoordinator") { parent?.javaClass?.name ?: "undefined" }
        var coordinator: ErrorListener? = null
        while (coordinator == null) {
            val current = parent ?: break
            // At each level it tries the presenter of a Moxy fragment or dialog flow fragment
            // first, then a Tea store, then an MVVM view model. The first one that is an
            // ErrorListener ends the loop, so the nearest matching ancestor wins.
            val moxyPresenter = (current as? BaseMoxyFragment<*>)?.presenter
                ?: (current as? BaseMoxyDialogFlowFragment<*>)?.presenter
            coordinator = moxyPresenter as? ErrorListener
                ?: (current as? BaseTeaFragment<*, *>)?.store as? ErrorListener
                ?: (current as? BaseMvvmFragment<*, *>)?.viewModel as? ErrorListener
            if (coordinator == null) {
                parent = current.parentFragment
            }
        }
        // Null here means the chain ran out without a match, and this throws IllegalStateException
        // naming the step fragment class.
        val parentCoordinator = checkNotNull(coordinator) {
            "Fragment ${registrationStepFragment.javaClass.simpleName} has no parent coordinator"
        }

        return RegistrationV2PhotoStepPresenter(
            form,
            step,
            parentCoordinator,
            dorreNiaProvider,
            strings
        )
    }
}
