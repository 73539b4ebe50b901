/*
 * Shows a bank account type choice as a radio group and passes the user's pick to a Moxy
 * presenter, which answers with a fresh item list through setItems. Each item becomes a radio
 * button followed by a one-dp separator, so option k sits at child index 2k. The checked-change
 * listener maps the tapped button back to that option index. setItems detaches the listener while
 * it writes check states, so its own updates never come back as selections.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bank_account_type

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import app.res.AppStyles
import app.res.ColorIds
import com.zenberel.delivery.databinding.RegistrationV2BankAccountTypeFragmentBinding
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import moxy.ktx.moxyPresenter
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.setTextAppearanceCompat
import ru.mibetec.base.utils.viewBinding

class BankAccountTypeFieldFragment :
    RegistrationV2CompositeBlockFragment<BankAccountTypeFieldPresenter>(), BankAccountTypeFieldView {

    /**
     * Created through moxyPresenter from the presenter provider inherited from the base block
     * fragment.
     */
    override val presenter: BankAccountTypeFieldPresenter by moxyPresenter { presenterProvider.get() }

    private val binding by viewBinding(RegistrationV2BankAccountTypeFragmentBinding::inflate)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): RadioGroup {
        return binding.root
    }

    /**
     * Tags the group with the field's parameter name, which the presenter sends on first attach.
     */
    override fun setTag(tag: String) {
        binding.radioGroup.tag = tag
    }

    private val checkedChangeListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        // Every radio button is followed by a separator view
        val checkedIndex = group.indexOfChild(group.findViewById(checkedId)) / 2
        if (checkedIndex >= 0)
            presenter.selectOption(checkedIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            radioGroup.setOnCheckedChangeListener(checkedChangeListener)
        }
    }

    /**
     * Builds a thin full-width divider inset 16 dp from the start, added after every button.
     */
    private fun createSpacer(): View {
        val spacer = View(context)
        spacer.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorIds.separator))
        spacer.layoutParams = RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPxRounded(1)).apply {
            setMarginStart(dpToPxRounded(16))
        }
        return spacer
    }

    /**
     * Builds a button from one item; the generated view id lets the checked-change listener find
     * it again by checkedId.
     */
    private fun createRadioButton(item: BankAccountTypeFieldItem): RadioButton {
        val radioButton = AppCompatRadioButton(context).apply {
            setTextAppearanceCompat(AppStyles.Body)
            id = ViewCompat.generateViewId()
            isChecked = item.isChecked
            text = item.title
            tag = item.tag
            setPadding(
                dpToPxRounded(12),
                dpToPxRounded(6),
                0,
                dpToPxRounded(6)
            )
            setTextColor(ContextCompat.getColor(requireContext(), ColorIds.text))
            layoutParams = RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setMarginStart(dpToPxRounded(16))
                marginEnd = dpToPxRounded(16)
            }
            minHeight = dpToPxRounded(55)
        }
        return radioButton
    }

    /**
     * The view interface passes a star-typed list, so it is cast back to the item type this
     * presenter sends.
     */
    override fun setItems(list: List<*>) {
        @Suppress("UNCHECKED_CAST", "NAME_SHADOWING") val list = list as List<BankAccountTypeFieldItem>
        // Detached so the isChecked writes below do not call selectOption and loop back into
        // another setItems.
        binding.radioGroup.setOnCheckedChangeListener(null)
        val radioButtons = binding.radioGroup.children.filterIsInstance<RadioButton>().toList()
        // When the count matches the current buttons, they are reused with their ids kept, and
        // only check state, text and tag are refreshed.
        if (radioButtons.size == list.size) {
            // Update contents
            list.forEachIndexed { index, item ->
                val button = radioButtons[index]
                button.isChecked = item.isChecked
                button.text = item.title
                button.tag = item.tag
            }
        } else {
            // When the count changed, for example from zero on first show, the group is rebuilt
            // with one button and one spacer per item, which keeps the index-times-two layout.
            binding.radioGroup.removeAllViews()
            for (item in list) {
                binding.radioGroup.addView(createRadioButton(item))
                binding.radioGroup.addView(createSpacer())
            }
        }
        // Reattached only after all states are written, so later taps reach the presenter again.
        binding.radioGroup.setOnCheckedChangeListener(checkedChangeListener)
    }
}
