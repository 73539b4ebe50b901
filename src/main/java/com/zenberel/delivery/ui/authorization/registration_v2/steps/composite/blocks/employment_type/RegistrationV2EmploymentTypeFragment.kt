/*
 * Shows the employment type choices as radio buttons built at runtime and reports the user's pick
 * to the presenter by position. The presenter pushes rows through setItems. A checked change goes
 * through checkedListener to onEmploymentTypeSelected, which sends a fresh list back to setItems.
 * The group's children alternate button and divider, so halving a child index gives the row
 * position that the presenter uses to index its available types.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type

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
import com.zenberel.delivery.databinding.RegistrationV2EmploymentTypeFragmentBinding
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import moxy.ktx.moxyPresenter
import app.res.AppStyles
import app.res.ColorIds
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.viewBinding

class RegistrationV2EmploymentTypeFragment : RegistrationV2CompositeBlockFragment<RegistrationV2EmploymentTypePresenter>(), RegistrationV2EmploymentTypeView {

    override val presenter: RegistrationV2EmploymentTypePresenter by moxyPresenter {
        presenterProvider.get() as RegistrationV2EmploymentTypePresenter
    }

    private val binding by viewBinding { inflater, group, attachToGroup -> RegistrationV2EmploymentTypeFragmentBinding.inflate(inflater, group, attachToGroup) }

    /**
     * The child index is halved to skip the dividers. With two items the children are button,
     * divider, button, divider, so the second button sits at child 2 and gives index 1.
     */
    private val checkedListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        // Each radio button is followed by a divider view
        val index = group.indexOfChild(group.findViewById(checkedId)) / 2

        if (index >= 0) {
            presenter.onEmploymentTypeSelected(index)
        }
    }

    /**
     * Builds one row for an item. The id from generateViewId lets RadioGroup track which button is
     * checked and lets checkedListener find that button again.
     */
    private fun createRadioButton(item: RegistrationV2EmploymentTypeItem): RadioButton {
        return AppCompatRadioButton(context).apply {
            setTextAppearance(this@RegistrationV2EmploymentTypeFragment.context, AppStyles.radioButtonTextAppearance)
            id = ViewCompat.generateViewId()
            isChecked = item.isChecked
            text = item.title
            tag = item.tag
            setPadding(dpToPxRounded(12), dpToPxRounded(6), 0, dpToPxRounded(6))
            setTextColor(ContextCompat.getColor(requireContext(), ColorIds.radioButtonText))
            layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT)
                    .apply { marginStart = dpToPxRounded(16); marginEnd = dpToPxRounded(16) }
            minHeight = dpToPxRounded(55)
        }
    }

    private fun createDivider(): View {
        return View(context).apply {
            setBackgroundColor(ContextCompat.getColor(requireContext(), ColorIds.divider))
            layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, dpToPxRounded(1)).apply { marginStart = dpToPxRounded(16) }
        }
    }

    override fun setItems(items: List<*>) {
        @Suppress("UNCHECKED_CAST", "NAME_SHADOWING") val items = items as List<RegistrationV2EmploymentTypeItem>
        // The listener is detached while the buttons are updated. Otherwise setting isChecked here
        // would report back to the presenter, which would call setItems again.
        binding.radioGroup.setOnCheckedChangeListener(null)
        val buttons = binding.radioGroup.children.filterIsInstance<RadioButton>().toList()
        // When the counts match, the existing buttons are reused in order and keep their ids.
        // Otherwise the group is rebuilt with a divider after every button, which the halving in
        // checkedListener relies on.
        if (buttons.size == items.size) {
            items.forEachIndexed { index, item ->
                buttons[index].apply {
                    isChecked = item.isChecked
                    text = item.title
                    tag = item.tag
                }
            }
        } else {
            binding.radioGroup.removeAllViews()

            items.forEach {
                binding.radioGroup.addView(createRadioButton(it))
                binding.radioGroup.addView(createDivider())
            }
        }
        binding.radioGroup.setOnCheckedChangeListener(checkedListener)
    }

    override fun setTag(tag: String) {
        binding.radioGroup.tag = tag
    }

    // Fragment implementation

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): RadioGroup {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached here so that clicks are reported even before setItems runs. setItems detaches
        // the listener and reattaches it around its own updates.
        binding.radioGroup.setOnCheckedChangeListener(checkedListener)
    }
}
