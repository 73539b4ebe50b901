/*
 * Shows one boolean registration field as a checkbox that writes every change straight back into
 * field.value. The field is resolved by the base class in onCreate, so it is ready here. The
 * checkbox is filled from the field once, and only then does a listener start copying toggles
 * back.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenberel.delivery.databinding.RegistrationCheckboxFieldFragmentBinding
import com.zenberel.delivery.model.registration.form.structure.BooleanField
import com.zenberel.delivery.ui.authorization.registration.FieldHighlighter
import ru.mibetec.base.utils.viewBinding

class RegistrationCheckboxFieldFragment : RegistrationFieldFragment<BooleanField>() {

    companion object

    private val binding by viewBinding(RegistrationCheckboxFieldFragmentBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turning off state saving from the parent means no restored checkbox state can override
        // the value taken from field.value just below.
        view.isSaveFromParentEnabled = false

        // A tap anywhere on the row toggles the checkbox, and that change still goes through the
        // listener set below.
        view.setOnClickListener {
            binding.checkBox.toggle()
        }

        binding.checkBox.tag = field.registrationParam.paramName
        binding.hintView.setText(field.index)
        if (field.isRequired) {
            FieldHighlighter.markAsRequired(binding.hintView)
        }

        binding.checkBox.isChecked = field.value
        // Skips the check animation so the initial state appears at once.
        binding.checkBox.jumpDrawablesToCurrentState()
        // The listener is attached after the initial isChecked assignment, so filling the checkbox
        // from the field does not write the field again.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            field.value = isChecked
        }
    }
}
