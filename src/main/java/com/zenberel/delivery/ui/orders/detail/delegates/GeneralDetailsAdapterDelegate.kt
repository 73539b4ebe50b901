/*
 * Builds a list-adapter delegate that renders a GeneralDetailsViewItem into an expandable details
 * card. On each bind, each optional text field is hidden when null or blank, and otherwise shown
 * with its text. A local flag records whether any of them was shown, so the no-information
 * placeholder appears only when all are empty. The optional instruction button is shown only when
 * the item carries one, and its taps go to the caller's callback. Last, the item's diff marks
 * changed fields as activated, or clears activation on all six fields.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.view.View
import app.ui.binding.ExpandableDetailsBinding
import app.res.StringResourceIds
import ru.mibetec.base.ui.adapter.newAdapterDelegate
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.model.analytics.events.CardCheckInEvents
import app.order.diff.GeneralDetailsViewItem

fun generalDetailsAdapterDelegate(
    onInstructionPressed : (name : CardCheckInEvents.Name, link: String) -> Unit
) = newAdapterDelegate<GeneralDetailsViewItem, ExpandableDetailsBinding>(
    ExpandableDetailsBinding::inflate
){
    // Created once per view holder, not per bind, and used only to reset activated state on every
    // field together.
    val fieldsToHighlight = listOf(binding.cargoDescription, binding.matterNote, binding.note, binding.requaresCar, binding.requaresLifting, binding.cargoWeight)
    // A long press reveals the cursor, and returning false leaves the long click unconsumed so
    // default handling still runs.
    binding.matterNote.setOnLongClickListener{ binding.matterNote.isCursorVisible = true;false}
    binding.note.setOnLongClickListener{ binding.note.isCursorVisible = true;false}

    bind {
        binding.sectionHeader.setHeaderText(item.header)
        // Only the six text fields set this flag, so a card with nothing but an instruction button
        // still shows the placeholder.
        var isAnyInformaion = false

        if (item.matter.isNullOrBlank()) binding.cargoDescription.visibility = View.GONE else {
            binding.cargoDescription.visibility = View.VISIBLE
            binding.cargoDescription.visibility = View.VISIBLE
            binding.cargoDescription.text = item.matter
            isAnyInformaion = true
        }

        if (item.matterNote.isNullOrBlank()) binding.matterNote.visibility = View.GONE else {
            binding.matterNote.visibility = View.VISIBLE
            binding.matterNote.text = item.matterNote
            isAnyInformaion = true
        }

        binding.paymentInstructionHeader.text = item.youTubeButton?.caption
        binding.paymentInstructionHeader.setVisibleOrGone(item.youTubeButton != null)
        binding.textOne.text = item.youTubeButton?.text
        // The listener is replaced on each bind and reads the bound item when tapped; the button
        // is visible only while youTubeButton is non-null.
        binding.paymentInstructionButton.setOnClickListener {
            onInstructionPressed(item.youTubeButton!!.name, item.youTubeButton!!.url)
        }
        binding.paymentInstructionButton.setVisibleOrGone(item.youTubeButton != null)

        if (item.note.isNullOrBlank()) binding.note.visibility = View.GONE else {
            binding.note.visibility = View.VISIBLE
            binding.note.text = item.note
            isAnyInformaion = true
        }

        if (item.carRequirementsNote.isNullOrBlank()) binding.requaresCar.visibility = View.GONE else {
            binding.requaresCar.text = item.carRequirementsNote
            binding.requaresCar.visibility = View.VISIBLE
            isAnyInformaion = true
        }

        if (item.liftingRequirementsNote.isNullOrBlank()) binding.requaresLifting.visibility = View.GONE else {
            binding.requaresLifting.text = item.liftingRequirementsNote
            binding.requaresLifting.visibility = View.VISIBLE
            isAnyInformaion = true
        }

        if (item.totalWeightLabel.isNullOrBlank()) binding.cargoWeight.visibility = View.GONE else {
            binding.cargoWeight.visibility = View.VISIBLE
            binding.cargoWeight.text = item.totalWeightLabel
            isAnyInformaion = true
        }

        // The placeholder is shown only when none of the detail fields has content
        binding.noInfo.setText(StringResourceIds.no_information)
        binding.noInfo.setVisibleOrGone(!isAnyInformaion)

        val diff = item.diff
        // Each field follows its own diff flag. For example, a diff where only isNoteChanged is
        // true activates note and deactivates the other five.
        if(diff != null && diff.isAnyChanged){
            with(binding)
            {
                cargoDescription.isActivated = diff.isMatterChanged
                matterNote.isActivated = diff.isMatterNoteChanged
                note.isActivated = diff.isNoteChanged
                requaresCar.isActivated = diff.isCardRequiredChanged
                requaresLifting.isActivated = diff.isLiftingRequiredChanged
                cargoWeight.isActivated = diff.isTotalWeightChanged
            }
        }
        else{
            // Views are recycled, so without this reset a highlight left by a previously bound
            // item would stay on screen.
            fieldsToHighlight.forEach{it.isActivated = false}
        }
    }
}
