/*
 * Shows country items through one delegate and animates updates. submitItems stores the new list,
 * then diffs it against the previous one on the calling thread and dispatches the resulting
 * insert, remove, move and change notifications to the adapter.
 */
package app.picker

import androidx.recyclerview.widget.DiffUtil
import com.zenberel.delivery.ui.country.list.items.country.CountryListItem
import com.zenberel.delivery.ui.country.list.items.country.countryDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.mibetec.base.ui.adapter.ListItem

class CountryAdapter(
	onCountryClicked: (CountryListItem) -> Unit,
) : ListDelegationAdapter<List<ListItem>>(
	countryDelegate(onCountryClicked)
) {

	fun submitItems(items: List<ListItem>) {
		// Taken before setItems replaces the list; a null first list counts as empty, so every new
		// item is reported as inserted.
		val oldItems = this.items.orEmpty()
		super.setItems(items)
		DiffUtil.calculateDiff(
			object : DiffUtil.Callback() {

				override fun areContentsTheSame(
					oldItemPosition: Int,
					newItemPosition: Int
				): Boolean {
					return oldItems[oldItemPosition] == items[newItemPosition]
				}

				override fun areItemsTheSame(
					oldItemPosition: Int,
					newItemPosition: Int
				): Boolean {
					val oldItem = oldItems[oldItemPosition]
					val newItem = items[newItemPosition]

					// Rows match only when both are countries with equal country values; any other
					// item type never matches and is removed and reinserted.
					return oldItem is CountryListItem
							&& newItem is CountryListItem
							&& oldItem.country == newItem.country
				}

				override fun getNewListSize(): Int {
					return items.size
				}

				override fun getOldListSize(): Int {
					return oldItems.size
				}
			}
		).dispatchUpdatesTo(this)
	}
}
