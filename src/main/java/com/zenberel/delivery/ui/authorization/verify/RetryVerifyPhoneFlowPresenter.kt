/*
 * Runs the retry-verification flow on an inner router. On first attach it opens the screen built
 * by screenFactoryContract from the form version, phone number, the literal false and the spec.
 * Any of the three RegistrationListener callbacks ends the flow: each ignores its arguments, exits
 * the inner router and then invokes the completion callback.
 */
package com.zenberel.delivery.ui.authorization.verify

import com.github.terrakok.cicerone.Router
import app.presenter.views.RegistrationListener
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import moxy.MvpView
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.model.shared.registration.VerificationSpec

class RetryVerifyPhoneFlowPresenter(
    innerRouter: Router,
    private val formVersion: RegistrationForm.Version,
    private val phoneNumber: String,
    private val spec: VerificationSpec,
    private val screenFactoryContract: VerificationSessionFactory,
    private val callback: () -> Unit
) : BaseMoxyFlowPresenter<MvpView>(innerRouter),
    RegistrationListener {

    override fun submitRegistration(phone: String, code: String, spec: VerificationSpec) {
        // The inner router exits before the callback runs, so the flow screen is already gone when
        // the callback reacts.
        innerRouter.exit()
        callback()
    }

    override fun onVerificationRequired(spec: VerificationSpec) {
        innerRouter.exit()
        callback()
    }

    override fun onRegistrationDone() {
        innerRouter.exit()
        callback()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        innerRouter.navigateTo(
            screenFactoryContract.create(formVersion,
                phoneNumber,
                false,
                spec))
    }
}
