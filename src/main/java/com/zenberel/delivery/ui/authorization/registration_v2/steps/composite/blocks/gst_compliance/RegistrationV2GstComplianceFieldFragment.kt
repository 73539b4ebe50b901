/*
 * Shows a GST compliance acknowledgement as a checkbox with an HTML title and a required marker.
 * Taps on the box or the title go to the presenter, which records the status on the form field.
 * The presenter in turn sets the initial text, checked state and marker through the view
 * interface.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.gst_compliance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenberel.delivery.databinding.RegistrationV2GstComplianceFieldFragmentBinding
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import moxy.ktx.moxyPresenter
import ru.mibetec.base.utils.setHtmlText
import ru.mibetec.base.utils.setVisibleOrInvisible
import ru.mibetec.base.utils.viewBinding

class RegistrationV2GstComplianceFieldFragment :
        RegistrationV2CompositeBlockFragment<RegistrationV2GstComplianceFieldPresenter>(),
        GstComplianceFieldView {
    override val presenter by moxyPresenter {
        presenterProvider.get()
    }

    private val binding by viewBinding(RegistrationV2GstComplianceFieldFragmentBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): FrameLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fires only when the checked state changes, including changes made by setChecked. In that
        // case it writes back the status just shown: for example, ACCEPTED gives setChecked(true)
        // and then setAcknowledged(true).
        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            presenter.setAcknowledged(isChecked)
        }
        // Tapping the title toggles the box, which then goes through the listener above.
        binding.title.setOnClickListener {
            binding.checkBox.toggle()
        }
    }

    override fun setText(text: String) {
        binding.title.setHtmlText(text)
    }

    override fun setChecked(checked: Boolean) {
        binding.checkBox.isChecked = checked
        // Skips the check animation, so the restored state appears at once.
        binding.checkBox.jumpDrawablesToCurrentState()
    }

    override fun setRequired(required: Boolean) {
        // The marker is set invisible rather than gone, so its space stays reserved.
        binding.required.setVisibleOrInvisible(required)
    }
}
