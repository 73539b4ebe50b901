/*
 * Hosts the registration steps in a child fragment container and implements the view side of
 * RegistrationV2FlowPresenter, which Moxy obtains from presenterProvider. The presenter drives the
 * screen through the RegistrationV2View callbacks. These toggle the progress bar during initial
 * loading, show alerts for errors and messages, hide the keyboard, and forward next and previous
 * moves to the step fragment currently in the container. The VerificationSpec is read from the
 * arguments that newInstance stores.
 */
package com.zenberel.delivery.ui.authorization.registration_v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.res.ResourceIds
import databinding.RegistrationV2FlowFragmentBinding
import com.zenberel.delivery.ui.authorization.registration_v2.steps.RegistrationV2StepFragment
import io.intercom.android.sdk.utilities.KeyboardUtils
import moxy.ktx.MoxyKtxDelegate
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.alerts.showAlertMessage
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.base.utils.withSerializableArgument
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.analytics.screens.AnalyticsScreens as Screens
import ru.mibetec.model.shared.registration.VerificationSpec

/**
 * Контейнер для шагов регистрации
 */
class RegistrationV2FlowFragment :
    BaseMoxyFlowFragment<RegistrationV2FlowPresenter>(),
    RegistrationV2View {

    /**
     * The tag is the presenter class name plus ".presenter". Moxy creates a presenter from
     * presenterProvider only when none is already stored under that tag.
     */
    override val presenter: RegistrationV2FlowPresenter by MoxyKtxDelegate(
        mvpDelegate,
        RegistrationV2FlowPresenter::class.java.name + ".presenter"
    ) { presenterProvider.get() }

    /**
     * Read again on every access. requireArguments throws when the fragment has no arguments, and
     * this key must match the one newInstance writes.
     */
    val verificationSpec: VerificationSpec
        get() = requireArguments().getSerializable("verificationSpec") as VerificationSpec

    private val binding by viewBinding(RegistrationV2FlowFragmentBinding::inflate)
    override val containerId: Int = ResourceIds.flowContainer

    /**
     * Resolves to null when the container is empty or holds a fragment of another type, which
     * turns the forwarding calls below into no-ops.
     */
    private val stepFragment: RegistrationV2StepFragment<*>?
        get() = childFragmentManager.findFragmentById(ResourceIds.flowContainer) as? RegistrationV2StepFragment<*>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout = binding.root

    override fun showInitialLoadingProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun showRegistrationProgress() {
        stepFragment?.onNextClicked()
    }

    override fun hideInitialLoadingProgress() {
        binding.progressBar.visibility = View.GONE
    }

    override fun hideRegistrationProgress() {
        stepFragment?.onPreviousClicked()
    }

    override fun showRegistrationError(title: String, errorMessage: String) {
        showAlertWithAllCallbacks(
            title = title,
            message = errorMessage
        )
    }

    override fun showAlert(message: AlertMessage) {
        showAlertMessage(message)
    }

    override fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(binding.frame)
    }

    override fun getScreen(): Screen = Screens.REGISTRATION

    companion object {
        fun newInstance(spec: VerificationSpec) =
            RegistrationV2FlowFragment().withSerializableArgument("verificationSpec", spec) as RegistrationV2FlowFragment
    }
}
