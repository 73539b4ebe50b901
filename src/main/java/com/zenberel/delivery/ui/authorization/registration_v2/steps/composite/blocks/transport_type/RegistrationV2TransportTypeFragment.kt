/*
 * Shows the courier transport types as radio buttons, each followed by a divider, and reports the
 * chosen position to the presenter. showItems either updates the existing buttons in place or
 * rebuilds every button and divider. The checked-change listener is detached while it does so. A
 * selection goes from the listener to presenter.onItemSelected, which republishes the list and
 * comes back through showItems.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type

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
import com.zenberel.delivery.databinding.RegistrationV2TransportTypeFragmentBinding
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.RegistrationV2CompositeBlockFragment
import moxy.ktx.moxyPresenter
import app.res.AppStyles
import app.res.ColorIds
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.viewBinding

class RegistrationV2TransportTypeFragment : RegistrationV2CompositeBlockFragment<RegistrationV2TransportTypePresenter>(), RegistrationV2TransportTypeView {

    override val presenter: RegistrationV2TransportTypePresenter by moxyPresenter {
        presenterProvider.get()
    }

    private val binding by viewBinding(RegistrationV2TransportTypeFragmentBinding::inflate)

    // region OnCheckedChangeListener
    private val checkedChangeListener = RadioGroup.OnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
        // every radio button in the group is followed by a divider view
        val radioButtonIndex: Int =
            group.indexOfChild(group.findViewById(checkedId)) / 2
        if (radioButtonIndex < 0) return@OnCheckedChangeListener
        // Children alternate button and divider, so the button at child index 4 maps to item index
        // 2, the same position as in the presenter's list.
        presenter.onItemSelected(radioButtonIndex)
    }
    // endregion

    override fun showItems(items: List<*>) {
        // The view interface takes List<*>, so this cast relies on the presenter passing only
        // RegistrationV2TransportTypeItem values.
        @Suppress("UNCHECKED_CAST", "NAME_SHADOWING") val items = items as List<RegistrationV2TransportTypeItem>
        // Without detaching, setting isChecked below would fire onItemSelected, which republishes
        // and calls showItems again.
        binding.radioGroup.setOnCheckedChangeListener(null)
        val existRadioButtons = binding.radioGroup.children.filterIsInstance<RadioButton>().toList()

        // Reuse happens only when the counts are equal, and buttons are matched to items by
        // position, not by tag.
        val fillViewsWithExistRadioButtons = existRadioButtons.size == items.size
        if (fillViewsWithExistRadioButtons) {
            items.forEachIndexed { index, item ->
                with(existRadioButtons[index]) {
                    isChecked = item.isChecked
                    text = item.title
                    tag = item.tag
                }
            }

        } else {
            // Removing all views also drops the old dividers. Each item then adds a button
            // followed by a divider, which keeps the layout the listener's division by 2 relies
            // on.
            binding.radioGroup.removeAllViews()
            items.forEach {
                val rb = createRadioButton(it)
                binding.radioGroup.addView(rb)
                val divider = createDividerView()
                binding.radioGroup.addView(divider)
            }
        }
        // Reattached only after every button holds the new state, so later taps reach the
        // presenter again.
        binding.radioGroup.setOnCheckedChangeListener(checkedChangeListener)
    }

    /**
     * Divider is 1dp tall, full width, and inset 16dp from the start edge.
     */
    private fun createDividerView() = View(context).apply {
        setBackgroundColor(ContextCompat.getColor(requireContext(), ColorIds.Divider))
        val lp = RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPxRounded(1))
        lp.marginStart = dpToPxRounded(16)
        layoutParams = lp
    }

    private fun createRadioButton(item: RegistrationV2TransportTypeItem) =
        AppCompatRadioButton(context).also {
            it.setTextAppearance(context, AppStyles.TextAppearanceTitle2)
            // RadioGroup tracks the checked button by view id and passes that id to the listener,
            // so each new button needs its own id.
            it.id = ViewCompat.generateViewId()
            it.isChecked = item.isChecked
            it.text = item.title
            it.tag = item.tag
            it.setPadding(
                dpToPxRounded(12),
                dpToPxRounded(6),
                0,
                dpToPxRounded(6)
            )
            it.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.Primary))
            val lp = RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.marginStart = dpToPxRounded(16)
            lp.marginEnd = dpToPxRounded(16)
            it.layoutParams = lp
            it.minHeight = dpToPxRounded(55)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RadioGroup {
        return binding.root
    }

    /**
     * The presenter calls this on first attach with the vehicle type parameter name.
     */
    override fun setGroupTag(tag: String) {
        binding.radioGroup.tag = tag
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached once the view exists. showItems then swaps it off and on around each update.
        binding.radioGroup.setOnCheckedChangeListener(checkedChangeListener)
    }

}
