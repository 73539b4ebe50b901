/*
 * Forwards a click on a route point row to a callback, passing the action of the item currently
 * bound to that row.
 */
package com.zenberel.delivery.ui.contract.details.view_holder

import android.view.View
import app.ui.items2.ContractOrderItem
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder

internal class RoutePointClickListener(
    private val onRoutePointClick: (Any?) -> Unit,
    private val viewBinding: AdapterDelegateViewBindingViewHolder<ContractOrderItem, *>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        onRoutePointClick(viewBinding.item.action)
    }

}
