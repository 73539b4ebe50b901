/*
 * Shows one address row of the order edit form and sends user actions back through four callbacks.
 * The listeners are attached once in init and read currentData when fired, so a recycled holder
 * always reports whichever item bind last assigned. bind sets both branches of every flag because
 * the holder is reused for other items, and stale clickability, visibility or backgrounds would
 * otherwise carry over.
 */
package com.zenberel.delivery.ui.order_edit.main_form.view_holder

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenberel.delivery.ViewIds
import com.zenberel.delivery.locale.LocaleFactory
import com.zenberel.delivery.ui.BaseViewHolder
import com.zenberel.delivery.ui.order_edit.main_form.EditOrderItem
import com.zenberel.utils.PhoneNumberEditView
import kotlinx.android.extensions.LayoutContainer
import ru.mibetec.base.utils.TextChangeWatcher as TextChangedListener
import `in`.wefast.R

class AddressViewHolder(
    override val containerView: View,
    private val onChangeAddressClicked: (EditOrderItem) -> Unit,
    private val onChangeTimeClicked: (EditOrderItem) -> Unit,
    private val onContactPhoneChanged: (EditOrderItem, String) -> Unit,
    private val onDeleteAddressClicked: (EditOrderItem) -> Unit
) : BaseViewHolder<EditOrderItem>(containerView), LayoutContainer {
    /**
     * Written only by bind; a listener firing before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentData: EditOrderItem

    // Views are looked up once and cached
    private val indexView by lazy { containerView.findViewById<TextView>(ViewIds.indexView) }
    private val addressValue by lazy { containerView.findViewById<TextView>(ViewIds.addressValue) }
    private val timeValue by lazy { containerView.findViewById<TextView>(ViewIds.timeValue) }
    private val contactPhoneTitle by lazy { containerView.findViewById<TextView>(ViewIds.contactPhoneTitle) }
    private val contactPhoneValue by lazy { containerView.findViewById<PhoneNumberEditView>(ViewIds.contactPhoneValue) }
    private val deleteButton by lazy { containerView.findViewById<Button>(ViewIds.deleteButton) }
    private val errors by lazy { containerView.findViewById<TextView>(ViewIds.errors) }

    /**
     * Runs once per holder; these first accesses resolve the lazy views.
     */
    init {
        addressValue.setOnClickListener { onChangeAddressClicked(currentData) }
        timeValue.setOnClickListener { onChangeTimeClicked(currentData) }
        contactPhoneValue.setPhoneCode(LocaleFactory.getInstance().phoneHelper.phoneCode)
        // Each text change is reported together with the item bound at that moment, not the item
        // bound when the watcher was added.
        contactPhoneValue.addTextChangedListener(TextChangedListener { text ->
            onContactPhoneChanged(currentData, text)
        })
        deleteButton.setOnClickListener {
            onDeleteAddressClicked(currentData)
        }
    }

    override fun bind(data: EditOrderItem) {
        currentData = data

        // The background is set on every bind so a recycled row does not keep a previous item's
        // highlight.
        val backgroundRes = if (data.isHighlighted) R.color.reminder else R.color.white
        containerView.setBackgroundColor(ContextCompat.getColor(context, backgroundRes))

        indexView.text = data.index.toString()
        addressValue.text = data.address
        if (data.isAddressEditable) {
            // Clickability is reapplied here because bind runs after the listener is attached in
            // init, which decides whether a tap reaches onChangeAddressClicked.
            addressValue.isClickable = true
            addressValue.isFocusable = true
            addressValue.setBackgroundResource(R.drawable.mibetec_spinner_background_holo_light)
        } else {
            addressValue.isClickable = false
            addressValue.isFocusable = false
            // Resource 0 removes the background, so a read-only address loses its spinner look.
            addressValue.setBackgroundResource(0)
        }

        timeValue.setText(data.time, TextView.BufferType.NORMAL)
        if (data.isTimeEditable) {
            timeValue.isClickable = true
            timeValue.isFocusable = true
            timeValue.setBackgroundResource(R.drawable.mibetec_spinner_background_holo_light)
        } else {
            timeValue.isClickable = false
            timeValue.isFocusable = false
            timeValue.setBackgroundResource(0)
        }

        if (data.isContactPhoneVisible) {
            contactPhoneTitle.visibility = View.VISIBLE
            contactPhoneValue.visibility = View.VISIBLE
            // The cursor goes to the end of the number so typing continues after the existing
            // digits.
            contactPhoneValue.setText(data.contactPhone)
            contactPhoneValue.editText.setSelection(data.contactPhone.length)
            if (data.isContactPhoneEditable) {
                contactPhoneValue.isClickable = true
                contactPhoneValue.isFocusable = true
            } else {
                contactPhoneValue.isClickable = false
                contactPhoneValue.isFocusable = false
            }
        } else {
            // While hidden, the phone field keeps the text of whichever item last showed it,
            // because setText runs only in the visible branch.
            contactPhoneTitle.visibility = View.GONE
            contactPhoneValue.visibility = View.GONE
        }

        deleteButton.visibility = if (data.isDeleteVisible) View.VISIBLE else View.GONE
        // Empty errors hide the view with GONE without clearing its text. Otherwise
        // errorsInvisible picks INVISIBLE, which hides the messages but keeps their space, and the
        // messages are shown one per line.
        if (data.errors.isEmpty()) {
            errors.visibility = View.GONE
        } else {
            errors.visibility = if (data.errorsInvisible) View.INVISIBLE else View.VISIBLE
            errors.text = data.errors.joinToString("\n")
        }
    }
}
