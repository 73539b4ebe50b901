/*
 * Forwards a click on a slot-rules row to the callback, passing the url of the item currently
 * bound to that view holder.
 */
package com.zenberel.delivery.ui.adapters.items.slotrules

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class RulesClickListener(
    private val onRulesClick: (url: String) -> Unit,
    private val binding: AdapterDelegateViewBindingViewHolder<*, *>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        onRulesClick.invoke((binding.item as SlotRulesItem).url)
    }
}
