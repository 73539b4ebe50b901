/*
 * Shows a dialog that lists addresses in a vertical RecyclerView. Tapping a row reports that
 * address's data through onAddressSelected and then dismisses the dialog. The dialog is built
 * before the adapter so that the click lambda can capture it and close it.
 */
package com.zenberel.delivery.ui.orders.address_selection

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.ui.orders.address_selection.items.address.AddressSelectionViewItem
import app.res.StringResourceIds
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog

object AddressSelectionDialog {
    fun show(
        context: Context,
        title: String,
        addresses: List<AddressSelectionItem>,
        onAddressSelected: (Any?) -> Unit
    ): DAlertDialog {
        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        val dialogBuilder = AlertDialogBuilder(context)
        dialogBuilder.setTitle(title)
        dialogBuilder.setPositiveButton(StringResourceIds.close, null)

        val dialog = DAlertDialog(
            context,
            dialogBuilder.build(),
            recyclerView
        )

        // Selecting an address reports its data and closes the dialog
        val addressAdapter = AddressSelectionAdapter {
            onAddressSelected(it)
            // The callback runs first, so the dialog is still showing while onAddressSelected
            // executes.
            dialog.dismiss()
        }
        // Each AddressSelectionItem is wrapped together with its own index and title for display.
        // The whole item is kept so the delegate can unwrap its data when the row is clicked.
        addressAdapter.setItems(addresses.map { AddressSelectionViewItem(it.index, it.title, it) })
        recyclerView.adapter = addressAdapter

        dialog.show()

        return dialog
    }
}
