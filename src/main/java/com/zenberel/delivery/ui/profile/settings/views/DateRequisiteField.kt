/*
 * Non-editable text field that shows one date requisite and lets the user pick a new date in a
 * dialog. Setting value formats the date into the text, or clears the text on null. setRequisite
 * and setReadOnly both rerun applyRequisite, which tags the view with the requisite key.
 * applyRequisite also routes clicks to onEditRequested when the field is read-only, or to the date
 * picker otherwise; nothing is wired until a requisite is set. bindRequisite loads the courier's
 * stored date, and a confirmed pick updates value and then calls onDateSelected.
 */
package com.zenberel.delivery.ui.profile.settings.views

import android.content.Context
import android.util.AttributeSet
import com.zenberel.delivery.model.getRequisiteDateValue
import com.zenberel.delivery.model.user.requisites.structure.DateRequisite
import com.zenberel.delivery.model.user.requisites.structure.Requisite
import com.zenberel.delivery.ui.EditTextNonEditable
import app.dates.DatePickerDialog
import java.util.Calendar
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import app.res.StringResourceIds
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.DateTimeFormat
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.model.courier.local.models.CourierWithRelations
import ru.mibetec.model.region.RegionProvider

class DateRequisiteField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EditTextNonEditable(context, attrs, defStyleAttr) {

    /**
     * Writing value only changes the displayed text; it does not call onDateSelected.
     */
    var value: LocalDate? = null
        set(value) {
            field = value
            if (value == null) {
                setText("")
            } else {
                setText(
                    DateFormatter.getInstance().formatLocalDate(DateTimeFormat.DATE_MEDIUM, value)
                )
            }
        }

    var onEditRequested: () -> Unit = {}
    var onDateSelected: (LocalDate) -> Unit = {}

    private var requisite: DateRequisite? = null
    private var readOnly: Boolean = false

    init {
        // The field never takes focus; all interaction goes through the click listener set in
        // applyRequisite.
        setFocusable(false)
        setFocusableInTouchMode(false)
    }

    private fun applyRequisite() {
        // With no requisite set, the tag and click listener are left as they were.
        requisite?.let { requisite ->
            setTag(requisite.key)
            if (isReadOnly()) {
                setOnClickListener { onEditRequested() }
            } else {
                setOnClickListener { showDatePicker() }
            }
        }
    }

    fun getRequisite(): Requisite? {
        return requisite
    }

    fun isReadOnly(): Boolean {
        return readOnly
    }

    fun setReadOnly(readOnly: Boolean) {
        this.readOnly = readOnly
        applyRequisite()
    }

    fun setRequisite(requisite: DateRequisite?) {
        this.requisite = requisite
        applyRequisite()
    }

    fun showDatePicker() {
        // Requires a requisite; calling this before setRequisite throws.
        val requisite = requisite!!
        val dialogBuilder = AlertDialogBuilder()

        dialogBuilder.setTitleRes(requisite.hint)

        var datePicker: DatePickerDialog? = null
        // datePicker is assigned below, before the dialog is shown, so it is set by the time OK
        // runs.
        dialogBuilder.setPositiveButton(StringResourceIds.ok) { _, _ ->
            val calendar = datePicker!!.selectedDate
            // Calendar months are zero-based
            val selectedDate = LocalDate(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            value = selectedDate
            onDateSelected(selectedDate)
        }
        // With no value, the start date is today in the region's time zone, shifted by the
        // requisite's initialOffset.
        val currentDate = (value ?: LocalDate(RegionProvider.requireInstance().timeZone).plus(requisite.initialOffset))
        // The date becomes midnight UTC of that day, and its milliseconds are passed to the picker
        // as the initial selection.
        val initialDate =
            LocalDate(currentDate, RegionProvider.requireInstance().timeZone).toDateTime(
                LocalTime.MIDNIGHT,
                DateTimeZone.UTC
            ).toDate()
        datePicker = DatePickerDialog(
            context,
            dialogBuilder.build(),
            initialDate.time,
            requisite.isPastAllowed,
            requisite.isFutureAllowed
        )

        datePicker.show()
    }

    fun bindRequisite(courier: CourierWithRelations?, requisite: DateRequisite) {
        setRequisite(requisite)
        // A null courier, or a null stored date, keeps the current value.
        value = courier?.let { courier.getRequisiteDateValue(requisite) } ?: value
    }
}
