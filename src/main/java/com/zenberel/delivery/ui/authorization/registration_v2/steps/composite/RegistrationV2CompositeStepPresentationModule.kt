/*
 * Builds the presenter for one composite registration step. It loads the V2 form and the step at
 * the fragment's index, then finds the nearest ancestor fragment whose presenter, store or view
 * model is an ErrorListener. That listener becomes the coordinator the presenter reports to, so
 * the step fragment must sit inside such a coordinator fragment.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite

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

class RegistrationV2CompositeStepPresentationModule : RouterResolver() {
    fun providePresenter(
        registrationStepFragment: RegistrationV2CompositeStepFragment,
        registrationFormProvider: RegistrationFormManager,
        dorreNiaProvider: DorreNia,
        strings: Strings
    ): RegistrationV2CompositeStepPresenter {
        // The !! throws if no V2 form is available, before any coordinator search happens.
        val form = registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!
        // Throws if the form has no step at the fragment's stepIndex, for example an index past
        // the last step.
        val step = registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!.getStepByIndex(
            registrationStepFragment.stepIndex
        )!!
        // Walks up the parent fragments until one exposes a coordinator
        var parent: Fragment? = registrationStepFragment.parentFragment
        Log2.debug("FindCoordinator") { parent?.javaClass?.name ?: "undefined" }
        var coordinator: ErrorListener? = null
        // At each ancestor the Moxy presenter is checked first, then the TEA store, then the MVVM
        // view model. The closest matching ancestor wins over any further up.
        while (true) {
            // Reaching a fragment with no parent ends the search with coordinator still null.
            val current = parent ?: break
            val moxyHolder = (current as? BaseMoxyFragment<*>)?.presenter
                ?: (current as? BaseMoxyDialogFlowFragment<*>)?.presenter
            if (moxyHolder is ErrorListener) {
                coordinator = moxyHolder
                break
            }
            val teaHolder = (current as? BaseTeaFragment<*, *>)?.store
            if (teaHolder is ErrorListener) {
                coordinator = teaHolder
                break
            }
            val mvvmHolder = (current as? BaseMvvmFragment<*, *>)?.viewModel
            if (mvvmHolder is ErrorListener) {
                coordinator = mvvmHolder
                break
            }
            parent = current.parentFragment
        }
        // Fails fast when no ancestor qualifies, naming the step fragment's class in the message.
        val errorListener = coordinator
            ?: throw IllegalStateException("Fragment " + registrationStepFragment::class.java.simpleName + " has no parent coordinator")
        return RegistrationV2CompositeStepPresenter(
            form,
            step,
            errorListener,
            dorreNiaProvider,
            strings
        )
    }
}
