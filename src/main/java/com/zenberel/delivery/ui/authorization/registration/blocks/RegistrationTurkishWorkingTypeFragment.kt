/*
 * Offers each TurkishWorkingType constant as a choice, with index i standing for values()[i] in
 * declaration order. Picking SELF_EMPLOYED writes it to the field at once. Picking FREELANCE only
 * opens a bottom-sheet alert: its positive option stores SELF_EMPLOYED and its negative option
 * stores FREELANCE. When the alert is dismissed the items are refreshed, so the checkmark follows
 * whatever field.type now holds.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import app.res.DrawableIds
import app.res.StringResourceIds
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.items.fields.TurkishWorkingType
import com.zenberel.delivery.model.registration.form.items.fields.TurkishWorkingTypeField
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.AlertStyle
import ru.mibetec.base.ui.alerts.showAlertWithAllCallbacks

internal class RegistrationTurkishWorkingTypeFragment :
    AbstractSingleChoiceFieldFragment<TurkishWorkingTypeField>() {
    override fun getItemCount() = TurkishWorkingType.values().size

    override fun createItem(index: Int): ChoiceItem {
        // A when expression over the enum must be exhaustive, so a new constant fails to compile
        // until it gets a title here.
        val title = when (TurkishWorkingType.values()[index]) {
            TurkishWorkingType.FREELANCE -> getString(StringResourceIds.workingTypeFreelance)
            TurkishWorkingType.SELF_EMPLOYED -> getString(StringResourceIds.workingTypeSelfEmployed)
        }
        return ChoiceItem(
            title = title,
            isChecked = TurkishWorkingType.values()[index] == field.type
        )
    }

    override fun getRegistrationParam(): RegistrationParam = RegistrationParam.WORKING_TYPE

    /**
     * Selecting FREELANCE leaves field.type unchanged until one of the alert's option callbacks
     * runs. If neither runs, the previous value stays.
     */
    override fun selectItem(index: Int) {
        when (TurkishWorkingType.values()[index]) {
            TurkishWorkingType.FREELANCE -> showFreelanceConfirmationDialog()
            TurkishWorkingType.SELF_EMPLOYED -> field.type = TurkishWorkingType.values()[index]
        }
    }

    private fun showFreelanceConfirmationDialog() {
        showAlertWithAllCallbacks(
            style = AlertStyle.BOTTOM_SHEET_DIALOG,
            icon = AlertIcon.ResourceIcon(DrawableIds.freelanceConfirmationIcon),
            title = getString(StringResourceIds.freelanceConfirmationTitle),
            message = getString(StringResourceIds.freelanceConfirmationMessage),
            positiveOption = AlertOption(
                getString(StringResourceIds.freelanceConfirmationSelfEmployedOption),
                AlertOption.OptionStyle.PlainOptionStyle
            ) { field.type = TurkishWorkingType.SELF_EMPLOYED },
            negativeOption = AlertOption(
                getString(StringResourceIds.freelanceConfirmationFreelanceOption),
                AlertOption.OptionStyle.OutlinedOptionStyle
            ) { field.type = TurkishWorkingType.FREELANCE },
            onDismissed = { refreshItems() }
        )
    }

    companion object
}
