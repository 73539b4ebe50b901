/*
 * Lists the details of one contract in a RecyclerView. ViewItemMapper turns a ContractEntity into
 * a flat list of ListItem. Each item's getViewType returns a resource id, and onCreateViewHolder
 * maps that id to a layout and a holder class. Cancel, rules and route point holders receive click
 * callbacks that are set through the setters. After updateContract, the item count, view types and
 * binding all read from the new list.
 */
package com.zenberel.delivery.ui.contract.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenberel.delivery.model.contract.domain.mapper.ViewItemMapper
import com.zenberel.delivery.model.contract.model.entity.ContractEntity
import com.zenberel.delivery.ui.contract.details.holders.CancelViewHolder
import com.zenberel.delivery.ui.contract.details.holders.CompositePayViewHolder
import com.zenberel.delivery.ui.contract.details.holders.EmptyMessageViewHolder
import com.zenberel.delivery.ui.contract.details.holders.EmptySpaceViewHolder
import com.zenberel.delivery.ui.contract.details.holders.FinishTimeViewHolder
import com.zenberel.delivery.ui.contract.details.holders.RoutePointViewHolder
import com.zenberel.delivery.ui.contract.details.holders.RulesViewHolder
import com.zenberel.delivery.ui.contract.details.holders.TitleViewHolder
import com.zenberel.delivery.ui.BaseViewHolder
import com.zenberel.delivery.ui.ListItem
import `in`.wefast.R

class RouteDetailsAdapter(private val viewItemMapper: ViewItemMapper) : RecyclerView.Adapter<BaseViewHolder<ListItem>>() {

    /**
     * This is the backing list for item count, view types and binding. updateContract replaces it
     * as a whole.
     */
    private var items: MutableList<ListItem> = mutableListOf()

    /**
     * These default to no-op lambdas. The current value is passed into a holder when that holder
     * is created, so a listener set later does not reach holders that already exist.
     */
    private var onCancelContractClick: (reasonId: Int) -> Unit = {}
    private var onRulesClick: () -> Unit = {}
    private var onRoutePointClick: (addressId: String) -> Unit = {}

    /**
     * The type is the resource id returned by getItemViewType. Any id not listed here throws, so
     * each view type the mapper produces needs a branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): BaseViewHolder<ListItem> {
        return when (type) {
            R.id.route_composite_pay_vh ->
                CompositePayViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.route_composite_pay_view_holder, parent, false))
            R.id.route_cancel_vh ->
                CancelViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.route_cancellation_view_holder, parent, false), onCancelContractClick)
            R.id.route_rules_vh ->
                RulesViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.route_rules_view_holder_new, parent, false), onRulesClick)
            R.id.route_empty_space_vh ->
                EmptySpaceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.route_empty_space_view_holder, parent, false))
            R.id.route_empty_information_vh ->
                EmptyMessageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.route_empty_message_view_holder, parent, false))
            R.id.route_finish_time_vh ->
                FinishTimeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.route_finish_time_view_holder, parent, false))
            R.id.route_title_vh ->
                TitleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.route_point_title_view_holder, parent, false))
            R.id.route_address_vh ->
                RoutePointViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.route_point_view_holder, parent, false), onRoutePointClick)
            else -> throw RuntimeException("A-A-A")
        }
    }

    /**
     * The position indexes items directly, so the holder is the one created for that item's view
     * type.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<ListItem>, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Clears the old list, then takes the mapper's result as the new list. Nothing here notifies
     * the RecyclerView of the change.
     */
    fun updateContract(contractEntity: ContractEntity) {
        items.clear()
        items = viewItemMapper.apply(contractEntity)
    }

    /**
     * Call this before holders are created. CancelViewHolder gets the listener at construction and
     * passes a reason id.
     */
    fun setOnCancelContractClick(listener: (reasonId: Int) -> Unit) {
        this.onCancelContractClick = listener
    }

    /**
     * RoutePointViewHolder captures this at construction and reports the address id that was
     * clicked.
     */
    fun setOnRoutePointClick(listener: (addressId: String) -> Unit) {
        this.onRoutePointClick = listener
    }

    fun setOnRulesClick(listener: () -> Unit) {
        this.onRulesClick = listener
    }

    override fun getItemCount(): Int = items.size

    /**
     * The value returned here comes back to onCreateViewHolder as its type, so it must match one
     * of the R.id branches there.
     */
    override fun getItemViewType(position: Int) = items[position].getViewType()
}
