package ru.mibetec.ui.edit_order

import androidx.recyclerview.widget.DiffUtil
import ru.mibetec.base.formatter.phone.local.PhoneFormat
import ru.mibetec.base.ui.adapter.DelegatingAdapter
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.ui.edit_order.view_holder.addAddressAdapterDelegate
import ru.mibetec.ui.edit_order.view_holder.addressAdapterDelegate
import ru.mibetec.ui.edit_order.view_holder.warningAdapterDelegate
import ui.address.AddressViewItem

class EditOrderAdapter(
    onChangeAddressClicked: (AddressViewItem) -> Unit,
    onChangeTimeClicked: (AddressViewItem) -> Unit,
    onContactPhoneChanged: (AddressViewItem, String) -> Unit,
    onAddAddressClicked: () -> Unit,
    onDeleteAddressClicked: (AddressViewItem) -> Unit,
    phoneFormatUtils: PhoneFormat
) : DelegatingAdapter(
        addAddressAdapterDelegate(onAddAddressClicked),
        addressAdapterDelegate(
            onChangeAddressClicked,
            onChangeTimeClicked,
            onContactPhoneChanged,
            onDeleteAddressClicked,
            phoneFormatUtils
        ),
        warningAdapterDelegate()
    ) {

    override val diffCallback: DiffUtil.ItemCallback<ListItem>
        get() = DiffCallback()

    class DiffCallback internal constructor() : DiffUtil.ItemCallback<ListItem>() {

        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
            isSameContent(oldItem, newItem)

        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =
            isSameItem(oldItem, newItem)

        // The content check: two address items have the same content only when they are fully
        // equal. Other items (of one class, as the adapter compares) always do.
        fun isSameItem(oldItem: ListItem, newItem: ListItem): Boolean {
            return if (oldItem is AddressViewItem) {
                oldItem == newItem
            } else {
                true
            }
        }

        // The identity check: items of different classes never match. Two address items are the
        // same item when their draftId is, and other items of the same class always match.
        fun isSameContent(oldItem: ListItem, newItem: ListItem): Boolean {
            return if (oldItem::class != newItem::class) {
                false
            } else if (oldItem is AddressViewItem && newItem is AddressViewItem) {
                oldItem.draftId == newItem.draftId
            } else {
                true
            }
        }
    }
}
