/*
 * Shows a GST compliance acknowledgement as a checkbox, using the same layout as the boolean
 * field. A checked box stands for ACCEPTED and an unchecked one for REJECTED, both stored in
 * field.type. Only ACCEPTED starts checked, and any other status starts unchecked. That status
 * stays in field.type until the user toggles the box, which then overwrites it with ACCEPTED or
 * REJECTED.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.databinding.RegistrationCheckboxFieldFragmentBinding
import com.zenberel.delivery.model.registration.form.items.fields.GstComplianceAcknowledgementField
import com.zenberel.delivery.ui.authorization.registration.FieldHighlighter
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.courier.local.models.GstComplianceAcknowledgementStatus

class RegistrationGstComplianceFragment : RegistrationFieldFragment<GstComplianceAcknowledgementField>() {

    companion object

    private val binding by viewBinding(RegistrationCheckboxFieldFragmentBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The checkbox state comes from field.type each time, not from restored view state.
        view.isSaveFromParentEnabled = false

        // A tap anywhere on the row toggles the checkbox, and the change reaches field.type
        // through the listener below.
        view.setOnClickListener {
            binding.checkBox.toggle()
        }

        binding.checkBox.tag = field.param.paramName
        // The hint text comes from the field's requisite rather than from the field itself.
        binding.hintView.setText(field.requisite.hint)
        if (field.isRequired) {
            FieldHighlighter.markAsRequired(binding.hintView)
        }

        binding.checkBox.isChecked = field.type == GstComplianceAcknowledgementStatus.ACCEPTED
        // Shows the initial state at once, without the check animation.
        binding.checkBox.jumpDrawablesToCurrentState()
        // The listener is attached after the initial state is set, so loading the view never
        // rewrites field.type.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            field.type = if (isChecked) {
                GstComplianceAcknowledgementStatus.ACCEPTED
            } else {
                GstComplianceAcknowledgementStatus.REJECTED
            }
        }
    }
}
