/*
 * Builds a list adapter delegate that shows each PointItem as a contact row. Binding fills the row
 * from the item. A tap asks the hosting order screen to show the point on the map. A long press
 * opens a one-option dialog that copies the row's contact text to the clipboard. The listeners are
 * attached once per view holder, but item is read when the event fires, so they act on whichever
 * item is bound at that moment.
 */
package com.zenberel.delivery.ui.orders.detail.delegates.address

import ru.mibetec.base.ui.adapter.ListItem
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.widget.TextView
import app.ui.binding.ContactBinding2
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import listitems.PointItem
import app.res.ColorIds
import app.res.DrawableIds
import app.res.StringResourceIds
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.getColor

fun addressContactAdapterDelegate(
) = adapterDelegateViewBinding<PointItem, ListItem, ContactBinding2>({ inflater, parent -> ContactBinding2.inflate(inflater, parent, false) }) {
    // The cast assumes the list is hosted in an OrderDetailsActivity; any other context makes the
    // tap throw ClassCastException.
    binding.root.setOnClickListener { (context as OrderDetailsActivity).showOnMapPoint(item.pointId) }
    // Long press offers copying the contact info to the clipboard
    binding.root.setOnLongClickListener {
        val alertBuilder = AlertDialogBuilder()
        alertBuilder.setTitleRes(StringResourceIds.contactActionsTitle)

        val copyItem = TextView(context)

        copyItem.setText(StringResourceIds.copyToClipboard)
        copyItem.minHeight = dpToPxRounded(48)
        copyItem.textSize = 16f
        copyItem.setPadding(dpToPxRounded(8), 0, dpToPxRounded(8), 0)
        copyItem.gravity = Gravity.CENTER_VERTICAL
        copyItem.setTextColor(getColor(context, ColorIds.dialogItemText))
        copyItem.setBackgroundResource(DrawableIds.dialogItemBackground)

        val dialog = DAlertDialog(context, alertBuilder.build(), copyItem)
        dialog.show()

        copyItem.setOnClickListener {
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the text the view currently holds, which bind sets from item.name.
            clipboardManager.text = binding.root.contactInfo

            dialog.dismiss()
        }
        // Returning true consumes the long press, so the plain click listener does not also fire.
        true
    }
    bind {
        with(binding.root) {
            setContactInfo(item.name)
            isActivated = item.selected
            isEnabled = item.enabled
            // Clearing the icon for disabled rows matters because recycled views may still carry
            // the icon from an earlier enabled item.
            if (isEnabled) {
                setActionIcon(DrawableIds.contactActionIcon)
            } else {
                setActionIcon(null)
            }
            tag = item.tag
        }
    }
}
