/*
 * Forwards switch toggles to a callback, together with the item that the holder currently shows.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.registered

import android.widget.CompoundButton
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import app.ui.binding.SwitchBinding
import ru.mibetec.base.ui.adapter.ListItem as BaseItem

internal class CheckedChangeListener(
    private val onCheckedChange: (RegisteredItem, Boolean) -> Unit,
    private val delegate: AdapterDelegateViewBindingViewHolder<RegisteredItem, SwitchBinding>
) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // The item is read when the event fires, so a recycled holder reports the item it was most
        // recently bound to.
        onCheckedChange(delegate.item, isChecked)
    }
}
