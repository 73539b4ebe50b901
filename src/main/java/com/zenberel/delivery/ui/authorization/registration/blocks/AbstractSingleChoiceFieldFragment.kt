package com.zenberel.delivery.ui.authorization.registration.blocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.structure.RegistrationField

/**
 * One row of a single-choice field.
 */
data class ChoiceItem(val title: String, val isChecked: Boolean)

/**
 * A field whose value is one item of a list: the items are shown as radio buttons, and the
 * picked index is handed to selectItem. The view carries the field's parameter name as its tag.
 */
abstract class AbstractSingleChoiceFieldFragment<T : RegistrationField> : RegistrationFieldFragment<T>() {

    abstract fun getItemCount(): Int

    abstract fun createItem(index: Int): ChoiceItem

    abstract fun getRegistrationParam(): RegistrationParam

    abstract fun selectItem(index: Int)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RadioGroup(requireContext()).apply {
            orientation = RadioGroup.VERTICAL
            tag = getRegistrationParam().paramName
            for (index in 0 until getItemCount()) {
                val item = createItem(index)
                addView(RadioButton(context).apply {
                    id = View.generateViewId()
                    text = item.title
                    isChecked = item.isChecked
                    setOnClickListener { selectItem(index) }
                })
            }
        }

    /**
     * Checks the radio buttons again from createItem, e.g. after a dialog left the value as it was.
     */
    fun refreshItems() {
        val group = view as? RadioGroup ?: return
        for (index in 0 until getItemCount()) {
            (group.getChildAt(index) as RadioButton).isChecked = createItem(index).isChecked
        }
    }
}
