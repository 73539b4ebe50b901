/*
 * Displays language items with a single delegate and updates them with animation. submitItems
 * installs the new list first and then computes a synchronous diff from the earlier list, which
 * becomes fine-grained adapter notifications.
 */
package app.picker

import androidx.recyclerview.widget.DiffUtil
import com.zenberel.delivery.ui.country.language.items.language.LanguageViewItem
import com.zenberel.delivery.ui.country.language.items.language.languageDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.mibetec.base.ui.adapter.ListItem

class LanguageAdapter(private val onLanguageClicked: (LanguageViewItem) -> Unit) : ListDelegationAdapter<List<ListItem>>(
	languageDelegate(onLanguageClicked)
) {

	fun submitItems(items: List<ListItem>) {
		// Must be read before setItems overwrites it; when nothing was set yet, orEmpty makes the
		// whole new list an insertion.
		val oldItems = this.items.orEmpty()
		super.setItems(items)
		DiffUtil.calculateDiff(
			object : DiffUtil.Callback() {
				override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
					return oldItems[oldItemPosition] == items[newItemPosition]
				}

				override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
					val oldItem = oldItems[oldItemPosition]
					val newItem = items[newItemPosition]
					// Rows are the same only when both are LanguageViewItem with equal language;
					// other item kinds never match, so they are replaced rather than rebound.
					return oldItem is LanguageViewItem
							&& newItem is LanguageViewItem
							&& oldItem.language == newItem.language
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
