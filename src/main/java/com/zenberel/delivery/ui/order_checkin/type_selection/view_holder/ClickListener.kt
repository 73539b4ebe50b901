package com.zenberel.delivery.ui.order_checkin.type_selection.view_holder

import android.view.View
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class ClickListener(
    private val onCheckinTypeClicked: (Any) -> Unit,
    private val holder: AdapterDelegateViewBindingViewHolder<out Any, *>
) : View.OnClickListener {
    /**
     * holder.item is evaluated at click time, not captured when the listener is made.
     */
    override fun onClick(v: View?) {
        onCheckinTypeClicked(holder.item)
    }

}
