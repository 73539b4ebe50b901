package com.zenberel.delivery.ui.authorization.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.zenberel.delivery.R
import com.zenberel.delivery.databinding.RegistrationStepFragmentBinding
import com.zenberel.delivery.model.registration.form.items.fields.PromoCodeField
import com.zenberel.delivery.model.registration.form.items.fields.RegionField
import com.zenberel.delivery.model.registration.form.items.fields.TransportTypeField
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationFieldFragment
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationPromoCodeFieldFragment
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationRegionFieldFragment
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationTransportTypeFieldFragment
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.utils.viewBinding

/**
 * One page of the V1 registration form: a field fragment per field of the step and the action
 * button, which hands the step to the form's presenter (next step, or registration on the last).
 */
class RegistrationStepFragment : BaseFragment() {
    private val binding by viewBinding(RegistrationStepFragmentBinding::inflate)

    /** The step's position in the form, from the arguments newInstance sets. */
    val verificationStepNumber: Int by lazy { requireArguments().getInt(ARGUMENT_STEP_INDEX) }

    private val formPresenter: RegistrationFormPresenter
        get() = (parentFragment as RegistrationFormFragment).presenter

    val registrationForm: RegistrationForm get() = formPresenter.registrationForm

    val registrationStep: RegistrationStep get() = registrationForm.steps[verificationStepNumber]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val step = registrationStep
        binding.actionButton.setText(if (step.isLast()) R.string.auth_register else R.string.next)
        binding.actionButton.setOnClickListener { formPresenter.onNextClicked(step) }
        step.fields.forEach { field ->
            when (field) {
                is RegionField -> addFieldFragment(field, "region") { RegistrationRegionFieldFragment() }
                is TransportTypeField -> addFieldFragment(field, "transport_type") { RegistrationTransportTypeFieldFragment() }
                is PromoCodeField -> addFieldFragment(field, "promo_code") { RegistrationPromoCodeFieldFragment() }
                else -> throw IllegalStateException("Unknown item: ${field.javaClass.simpleName}")
            }
        }
    }

    /**
     * A field fragment restored by the fragment manager keeps its container id, so the new
     * container reuses it; otherwise a fresh fragment is added into a new container.
     */
    private fun addFieldFragment(field: RegistrationField, tag: String, create: () -> RegistrationFieldFragment<*>) {
        val existing = childFragmentManager.findFragmentByTag(tag) as? RegistrationFieldFragment<*>
        val containerId = existing?.containerId ?: ViewCompat.generateViewId()
        val container = FrameLayout(requireContext()).apply { id = containerId }
        container.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.itemsContainer.addView(container)
        if (existing == null) {
            val fragment = create()
            fragment.arguments = RegistrationFieldFragment.createArguments(
                containerId,
                registrationStep,
                field
            )
            childFragmentManager.beginTransaction().add(containerId, fragment, tag).commit()
        }
    }

    companion object {
        private const val ARGUMENT_STEP_INDEX = "ARGUMENT_STEP_INDEX"

        fun newInstance(step: RegistrationStep): RegistrationStepFragment =
            RegistrationStepFragment().apply {
                arguments = Bundle().apply { putInt(ARGUMENT_STEP_INDEX, step.stepIndex) }
            }
    }
}
