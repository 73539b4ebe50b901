/*
 * Flow fragment that hosts the retry phone-verification flow inside ResourceIds.flowContainer.
 * newInstance puts the form version, verification spec and phone number into the arguments bundle
 * and hands the completion lambda to put, outside the bundle. The accessors below read those
 * values back from the arguments. The Moxy presenter comes from presenterProvider, and the view is
 * just the root of the inflated flow layout.
 */
package com.zenberel.delivery.ui.authorization.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.ResourceIds
import com.zenberel.delivery.databinding.AuthorizationFlowFragmentBinding
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import moxy.MvpView
import moxy.ktx.moxyPresenter
import ru.mibetec.base.ui.base.BaseMoxyFlowFragment
import ru.mibetec.base.ui.base.InstanceCacheOwner
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.RetryVerifyPhoneScreen
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.shared.registration.VerificationSpec

class RetryVerifyPhoneFlowFragment :
    BaseMoxyFlowFragment<RetryVerifyPhoneFlowPresenter>(),
    MvpView,
    InstanceCacheOwner {

    override val containerId = ResourceIds.flowContainer

    /**
     * moxyPresenter takes the instance from presenterProvider only when Moxy has none stored for
     * this fragment.
     */
    override val presenter: RetryVerifyPhoneFlowPresenter by moxyPresenter {
        presenterProvider.get()
    }

    private val binding by viewBinding(AuthorizationFlowFragmentBinding::inflate)

    val formVersion by lazy {
        // Read once and cached; the cast throws if the fragment was not built through newInstance.
        requireArguments().getSerializable(FORM_VERSION) as RegistrationForm.Version
    }

    val verificationSpec: VerificationSpec
        get() = requireArguments().getSerializable(VERIFICATION_SPEC) as VerificationSpec

    /**
     * The !! throws when the phone number argument is absent.
     */
    val phoneNumber by lazy { requireArguments().getString(PHONE_NUMBER)!! }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun getScreen(): Screen = RetryVerifyPhoneScreen

    companion object {
        const val FORM_VERSION = "formVersion"
        const val VERIFICATION_SPEC = "verificationSpec"
        const val PHONE_NUMBER = "phoneNumber"

        fun newInstance(
            formVersion: RegistrationForm.Version,
            phoneNumber: String,
            spec: VerificationSpec,
            onPhoneNumberVerified: () -> Unit,
        ): RetryVerifyPhoneFlowFragment {
            val fragment = RetryVerifyPhoneFlowFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(FORM_VERSION, formVersion)
                putSerializable(VERIFICATION_SPEC, spec)
                putString(PHONE_NUMBER, phoneNumber)
            }
            // The callback is kept through put instead of in the bundle alongside the other
            // values.
            fragment.put(onPhoneNumberVerified)
            return fragment
        }
    }
}
