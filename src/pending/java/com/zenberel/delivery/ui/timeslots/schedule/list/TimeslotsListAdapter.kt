/*
 * Shows a mixed list of ListItem rows, each drawn by a view holder chosen from the view type the
 * item reports. getItemViewType returns the item's getViewType() value, which is a resource id.
 * onCreateViewHolder maps that id to a layout and a holder, and onBindViewHolder passes the item
 * to the holder. Only item rows receive the two click callbacks given to the constructor.
 */
package com.zenberel.delivery.ui.timeslots.schedule.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import `in`.wefast.R

import com.zenberel.delivery.ui.BaseViewHolder
import com.zenberel.delivery.ui.ListItem
import com.zenberel.delivery.ui.timeslots.schedule.list.holders.GroupHeaderViewHolder
import com.zenberel.delivery.ui.timeslots.schedule.list.holders.HintViewHolder
import com.zenberel.delivery.ui.timeslots.schedule.list.holders.ItemViewHolder

import ru.mibetec.base.logging.Logger

class TimeslotsListAdapter(
  private val onTimeslotClick: (Long) -> Unit,
  private val onContractCancelClicked: (Long) -> Unit
) : RecyclerView.Adapter<BaseViewHolder<ListItem>>() {

  /**
   * Replaced as a whole by setItems and never changed in place, so positions always index the
   * current list.
   */
  private var items = emptyList<ListItem>()

  override fun onBindViewHolder(holder: BaseViewHolder<ListItem>, position: Int) {
    holder.bind(items[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ListItem> {
    val inflater = LayoutInflater.from(parent.context)
    fun inflate(layoutId: Int): View {
      // Passing false lets the view take its layout params from parent without adding it, because
      // RecyclerView attaches holder views itself.
      return inflater.inflate(layoutId, parent, false)
    }

    return when (viewType) {
      R.id.timeslots_group_header_vh -> GroupHeaderViewHolder(inflate(R.layout.timeslots_group_title_view_holder))
      R.id.timeslots_hint_vh -> HintViewHolder(inflate(R.layout.timeslots_hint_view_holder))
      R.id.timeslots_item_vh -> ItemViewHolder(inflate(R.layout.timeslots_item_view_holder), onTimeslotClick, onContractCancelClicked)
      else -> {
        // A view type with no matching case is logged and then thrown as a RuntimeException, so a
        // new ListItem type needs its own branch here.
        Logger.error(TimeslotsListAdapter::class.java.simpleName, "Cannot find View Holder for id: $viewType")
        throw RuntimeException("Cannot find View Holder for id$viewType")
      }
    }
  }

  fun setItems(value: List<ListItem>) {
    this.items = value
    // Redraws every row, since the old and new lists are not compared.
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int {
    return items.size
  }

  override fun getItemViewType(position: Int): Int {
    return items[position].getViewType()
  }
}
