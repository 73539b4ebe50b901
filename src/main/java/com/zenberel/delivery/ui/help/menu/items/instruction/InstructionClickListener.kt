/*
 * Forwards a row click to the callback with the itemId of the instruction currently bound.
 */
package com.zenberel.delivery.ui.help.menu.items.instruction

import android.view.View
import app.ui.binding.TextItemBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class InstructionClickListener(
    private val onInstructionClicked: (id: Long) -> Unit,
    private val viewBinding: AdapterDelegateViewBindingViewHolder<HelpInstructionViewItem, TextItemBinding>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The item is looked up at click time, so recycled rows send their new id.
        onInstructionClicked(viewBinding.item.itemId)
    }
}
