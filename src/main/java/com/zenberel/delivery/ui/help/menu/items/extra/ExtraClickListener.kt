/*
 * Forwards a row click to the callback with the id of the item the holder is bound to when the
 * click happens.
 */
package com.zenberel.delivery.ui.help.menu.items.extra

import android.view.View
import app.ui.binding.TextItemBinding
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class ExtraClickListener(
    private val onExtraClicked: (id: String) -> Unit,
    private val viewBinding: AdapterDelegateViewBindingViewHolder<HelpExtraViewItem, TextItemBinding>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The item is read at click time, so a recycled holder reports its new item.
        onExtraClicked(viewBinding.item.id)
    }
}
