/*
 * Shows items through one adapter delegate that passes clicks, as a Long, to the given callback;
 * the nested diff callback decides how list updates are matched.
 */
package app.dalvedor

import androidx.recyclerview.widget.DiffUtil
import com.zenberel.delivery.ui.order_batch.abandon.items.abandon_reason.DalveDorViewItem
import com.zenberel.delivery.ui.order_batch.abandon.items.abandon_reason.dalveDorAdapterDelegate
import ru.mibetec.base.ui.adapter.DelegatingAdapter
import ru.mibetec.base.ui.adapter.ListItem

class DalveDorAdapter(
    private val onDalveDorClicked: (Long) -> Unit
) : DelegatingAdapter(
    dalveDorAdapterDelegate(onDalveDorClicked),
) {

    override val diffCallback: DiffUtil.ItemCallback<ListItem>
        get() = DalveDorDiffCallback()

    class DalveDorDiffCallback : DiffUtil.ItemCallback<ListItem>() {
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem == newItem

        // Different classes never match; DalveDorViewItems match by id, so an item with the same
        // id but new content is redrawn in place; other items match only when fully equal.
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return when {
                oldItem.javaClass != newItem.javaClass -> false
                oldItem is DalveDorViewItem && newItem is DalveDorViewItem -> oldItem.id == newItem.id
                else -> areContentsTheSame(oldItem, newItem)
            }
        }
    }
}
