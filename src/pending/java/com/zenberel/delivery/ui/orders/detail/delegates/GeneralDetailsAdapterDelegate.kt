package com.zenberel.delivery.ui.orders.detail.delegates

import android.view.View
import app.ui.binding.ExpandableDetailsBinding
import app.res.StringResourceIds
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.model.analytics.events.CardCheckInEvents
import app.order.diff.GeneralDetailsViewItem

fun generalDetailsAdapterDelegate(
    onInstructionPressed : (name : CardCheckInEvents.Name, link: String) -> Unit
) = newAdapterDelegate<GeneralDetailsViewItem, ExpandableDetailsBinding>(
    ExpandableDetailsBinding::inflate
){
    // Every field whose isActivated flag the diff controls; the else branch clears them all in one
    // pass, so keep this list in step with the with-block below.
    val fieldsToHighlight = listOf(c().cargoDescription, c().matterNote, c().note, c().requaresCar, c().requaresLifting, c().cargoWeight)
    // Returning false leaves the long press unconsumed, so the view's own long-press handling
    // still runs after the cursor is made visible.
    c().matterNote.setOnLongClickListener{ c().matterNote.isCursorVisible = true;false}
    c().note.setOnLongClickListener{ c().note.isCursorVisible = true;false}

    b {
        c().sectionHeader.setHeaderText(e().header)
        // Set by any non-blank field; the instruction block never sets it.
        var isAnyInformaion = false

        if (e().matter.isNullOrBlank()) c().cargoDescription.visibility = View.GONE else {
            c().cargoDescription.visibility = View.VISIBLE
            c().cargoDescription.visibility = View.VISIBLE
            c().cargoDescription.text = e().matter
            isAnyInformaion = true
        }

        if (e().matterNote.isNullOrBlank()) c().matterNote.visibility = View.GONE else {
            c().matterNote.visibility = View.VISIBLE
            c().matterNote.text = e().matterNote
            isAnyInformaion = true
        }

        c().paymentInstructionHeader.text = e().youTubeButton?.caption
        // The header and button both appear only when youTubeButton is non-null; textOne is not
        // hidden here.
        c().paymentInstructionHeader.setVisibleOrGone(e().youTubeButton != null)
        c().textOne.text = e().youTubeButton?.text
        c().paymentInstructionButton.setOnClickListener {
            onInstructionPressed(e().youTubeButton!!.name, e().youTubeButton!!.url)
        }
        c().paymentInstructionButton.setVisibleOrGone(e().youTubeButton != null)

        if (e().note.isNullOrBlank()) c().note.visibility = View.GONE else {
            c().note.visibility = View.VISIBLE
            c().note.text = e().note
            isAnyInformaion = true
        }

        if (e().carRequirementsNote.isNullOrBlank()) c().requaresCar.visibility = View.GONE else {
            c().requaresCar.text = e().carRequirementsNote
            c().requaresCar.visibility = View.VISIBLE
            isAnyInformaion = true
        }

        if (e().liftingRequirementsNote.isNullOrBlank()) c().requaresLifting.visibility = View.GONE else {
            c().requaresLifting.text = e().liftingRequirementsNote
            c().requaresLifting.visibility = View.VISIBLE
            isAnyInformaion = true
        }

        if (e().totalWeightLabel.isNullOrBlank()) c().cargoWeight.visibility = View.GONE else {
            c().cargoWeight.visibility = View.VISIBLE
            c().cargoWeight.text = e().totalWeightLabel
            isAnyInformaion = true
        }

        // The placeholder is shown only when none of the detail fields has content
        c().noInfo.setText(StringResourceIds.no_information)
        c().noInfo.setVisibleOrGone(!isAnyInformaion)

        val diff = e().diff
        // Without a diff that reports changes, every highlight is cleared so none remains from an
        // earlier bind.
        if(diff != null && diff.isAnyChanged){
            with(c())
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
            fieldsToHighlight.forEach{it.isActivated = false}
        }
    }
}
