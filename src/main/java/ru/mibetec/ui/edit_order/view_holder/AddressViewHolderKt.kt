/*
 * Builds the adapter delegate for the address rows of the edited order. Each view holder is
 * inflated once and gets its listeners once. The listeners read the current item when they fire,
 * and each bind pushes the item's fields into the views. Phone edits go out through
 * onContactPhoneChanged, and a later bind writes the formatted phone back only when it differs
 * from the field. The isBinding flag is shared by the text watcher and bind, so bind's own writes
 * are not reported as edits.
 */
package ru.mibetec.ui.edit_order.view_holder

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import databinding.EditOrderAddressBinding
import ru.mibetec.base.formatter.phone.local.PhoneFormat
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.utils.getColor
import app.res.ColorIds
import ui.address.AddressViewItem

/**
 * One address of the edited order: its number, address and time with their change buttons, the
 * contact phone of a new address, the delete button and the validation errors of the last check.
 */
fun addressAdapterDelegate(
    onChangeAddressClicked: (AddressViewItem) -> Unit,
    onChangeTimeClicked: (AddressViewItem) -> Unit,
    onContactPhoneChanged: (AddressViewItem, String) -> Unit,
    onDeleteAddressClicked: (AddressViewItem) -> Unit,
    phoneFormatUtils: PhoneFormat
): AdapterDelegate<List<ListItem>> {
    // Rows are matched by type alone, so any AddressViewItem in the list gets this layout. It is
    // inflated against the parent without being attached.
    return adapterDelegateViewBinding<AddressViewItem, ListItem, EditOrderAddressBinding>(
        { inflater, parent -> EditOrderAddressBinding.inflate(inflater, parent, false) },
        on = { item, _, _ -> item is AddressViewItem },
        layoutInflater = { parent -> LayoutInflater.from(parent.context) }
    ) {
        // Set while bind writes the field, so only the courier's typing reaches the callback.
        var isBinding = false
        // These listeners are set once per view holder and read item at click time. After
        // recycling, they act on the item bound last, not the one at creation.
        binding.changeAddress.setOnClickListener { onChangeAddressClicked(item) }
        binding.changeTime.setOnClickListener { onChangeTimeClicked(item) }
        binding.deleteAddress.setOnClickListener { onDeleteAddressClicked(item) }
        binding.contactPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // This fires for every text change, including the one bind makes through setText. A
            // missing text reaches the callback as an empty string.
            override fun afterTextChanged(s: Editable?) {
                if (!isBinding) onContactPhoneChanged(item, s?.toString().orEmpty())
            }
        })

        bind {
            binding.number.text = item.index.toString()
            binding.name.text = item.name
            binding.time.text = item.displayedTime
            // INVISIBLE keeps the mark's space, so the row does not shift when the mark toggles.
            binding.changedMark.visibility = if (item.isChanged) View.VISIBLE else View.INVISIBLE
            binding.changeAddress.isEnabled = item.isNameEditable
            binding.changeTime.isEnabled = item.isTimeEditable
            binding.deleteAddress.isEnabled = item.isDeleteAllowed
            // GONE takes away the phone field's space entirely while it is hidden.
            binding.contactPhone.visibility = if (item.isContactPhoneDisplayed) View.VISIBLE else View.GONE
            binding.contactPhone.isEnabled = item.isContactPhoneEditable
            // A null from formatInput reads as empty, which clears the field.
            val phone = phoneFormatUtils.formatInput(item.contactPhone).orEmpty()
            // When the field already shows the formatted phone, nothing is written. So an echo of
            // the courier's own typing neither resets the text and cursor nor calls back again.
            if (binding.contactPhone.text.toString() != phone) {
                // The flag must be raised before setText and lowered after it, or the watcher
                // would report this write as an edit.
                isBinding = true
                binding.contactPhone.setText(phone)
                isBinding = false
            }
            // Errors "A" and "B" become two lines. An empty list gives empty text, and the next
            // line hides the view.
            binding.errors.text = item.validationErrors.joinToString("\n")
            binding.errors.visibility = if (item.validationErrors.isEmpty()) View.GONE else View.VISIBLE
            // Errors of a check that a newer edit has overtaken are shown dimmed.
            binding.errors.setTextColor(
                getColor(context, if (item.isValidationOutdated) ColorIds.text_dimmed else ColorIds.error)
            )
        }
    }
}
