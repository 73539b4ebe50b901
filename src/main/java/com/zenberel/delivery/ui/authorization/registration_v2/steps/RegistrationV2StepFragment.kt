/*
 * Base class for registration step screens whose Moxy presenter also navigates between steps. It
 * lazily reads its step index from the "stepIndex" argument and forwards next and previous clicks
 * to the presenter's navigation methods.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps

import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMoxyPresenter

abstract class RegistrationV2StepFragment<P> : BaseMoxyFragment<P>() where P : BaseMoxyPresenter<*>, P : RegistrationStepNavigator {

    abstract override val presenter: P

    companion object

    val stepIndex: Int by lazy {
        requireArguments().getInt("stepIndex")
    }

    fun onNextClicked() {
        presenter.onBack()
    }

    fun onPreviousClicked() {
        presenter.onNext()
    }

}
