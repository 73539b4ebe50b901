/*
 * Reports a tap on a reason row as its id; binding.item is read at click time, so a reused holder
 * reports whichever item is bound at that moment.
 */
package com.zenberel.delivery.ui.order_batch.abandon.items.abandon_reason

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class DalveDorClickListener(
    private val onDalveDorClicked: (Long) -> Unit,
    private val binding: AdapterDelegateViewBindingViewHolder<DalveDorViewItem, *>
) : View.OnClickListener {

    override fun onClick(v: View) {
        onDalveDorClicked(binding.item.id)
    }
}
