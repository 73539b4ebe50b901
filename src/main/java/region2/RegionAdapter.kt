/*
 * Delegation adapter for region rows. On each new list it computes a DiffUtil diff against the
 * previous list and dispatches fine-grained updates instead of a full refresh.
 */
package region2

import androidx.recyclerview.widget.DiffUtil
import com.zenberel.delivery.ui.authorization.registration_v2.steps.region.items.region.RegionViewItem
import com.zenberel.delivery.ui.authorization.registration_v2.steps.region.items.region.regionDelegate
import ru.mibetec.base.ui.adapter.ListItem
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class RegionAdapter(private val onRegionClicked: (RegionViewItem) -> Unit) :
    ListDelegationAdapter<List<ListItem>>(regionDelegate(onRegionClicked)) {

    override fun setItems(items: List<ListItem>?) {
        // A null list is ignored and the current rows stay.
        items ?: return
        // Captured before super.setItems replaces the list, so that the diff compares the previous
        // rows with the new ones.
        val oldItems = this.items ?: emptyList()
        super.setItems(items)
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            // Rows count as the same item only when they are equal by equals.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldItems[oldItemPosition] == items[newItemPosition]

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val old = oldItems[oldItemPosition]
                val new = items[newItemPosition]
                // Only region rows can have matching contents; any other row type is always
                // reported as changed.
                return if (old is RegionViewItem && new is RegionViewItem)
                    old.region == new.region
                else false
            }

            override fun getNewListSize() = items.size
            override fun getOldListSize() = oldItems.size

        })

        // For example, old [A, B] and new [A, B, C] give one insertion at position 2.
        diffResult.dispatchUpdatesTo(this)
    }
}
