/*
 * Forwards any checked-state change of a row's radio button to onDalveDorClicked with the bound
 * item's id, ignoring isChecked, so unchecking reports the same id as checking.
 */
package com.zenberel.delivery.ui.order_batch.abandon.items.abandon_reason

import android.widget.CompoundButton
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class DalveDorCheckedChangeListener(
    private val onDalveDorClicked: (Long) -> Unit,
    private val binding: AdapterDelegateViewBindingViewHolder<DalveDorViewItem, *>
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        onDalveDorClicked(binding.item.id)
    }
}
