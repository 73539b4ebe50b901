/*
 * Renders one text-input block of a composite registration step. The presenter configures the
 * input through the view methods: mask, hint, text, input type, tag, allowed digits and required
 * mark. The listeners registered in onViewCreated send every edit and each gain of focus back to
 * the presenter, which stores them in the form field.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.text

import android.os.Bundle
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.zenberel.delivery.databinding.RegistrationV2TextFieldFragmentBinding
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import moxy.ktx.moxyPresenter
import ru.mibetec.base.utils.MaskTextWatcher
import ru.mibetec.base.utils.TextChangeWatcher
import ru.mibetec.base.utils.viewBinding

class RegistrationV2TextFieldFragment :
    RegistrationV2CompositeBlockFragment<RegistrationV2TextFieldPresenter>(),
    RegistrationV2TextFieldView {

    override val presenter by moxyPresenter<RegistrationV2TextFieldPresenter> {
        presenterProvider.get() as RegistrationV2TextFieldPresenter
    }
    private val binding by viewBinding(RegistrationV2TextFieldFragmentBinding::inflate)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): FrameLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every text change is forwarded as a string, so the presenter's form field always mirrors
        // what the edit text holds.
        binding.editText.addTextChangedListener(TextChangeWatcher { presenter.onTextChanged(it) })
        // Only gaining focus is reported; losing focus is ignored.
        binding.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) presenter.onFieldFocused()
        }
    }

    override fun setText(text: String) {
        binding.editText.setText(text, TextView.BufferType.EDITABLE)
    }

    override fun setInputMask(mask: String) {
        // Each call attaches another MaskTextWatcher, and earlier watchers stay attached.
        binding.editText.addTextChangedListener(MaskTextWatcher(mask))
    }

    override fun setFieldTag(tag: String) {
        // The tag carries the field's parameter name, so the view can be identified by it.
        binding.editText.tag = tag
    }

    override fun setHint(hint: String) {
        binding.inputLayout.hint = hint
    }

    override fun setDigitsAllowed(digits: String) {
        // The presenter calls this after setInputType. In Android, assigning inputType installs
        // its own key listener, so the reverse order would drop this digit filter.
        binding.editText.keyListener = DigitsKeyListener.getInstance(digits)
    }

    override fun setInputType(inputType: Int) {
        binding.editText.inputType = inputType
    }

    override fun showRequiredMark() {
        // The required mark is the divider view, made visible only for required fields.
        binding.divider.visibility = View.VISIBLE
    }
}
