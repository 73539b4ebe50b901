/*
 * Shows notification menu entries through a delegating adapter whose single delegate forwards
 * clicks to the given callback. The nested callback tells DiffUtil how to match and compare
 * entries when the list is updated.
 */
package notification.menu

import androidx.recyclerview.widget.DiffUtil
import com.zenberel.delivery.ui.notification_settings.items.menu.NotificationMenuItem
import com.zenberel.delivery.ui.notification_settings.items.menu.menuAdapterDelegate
import ru.mibetec.base.ui.adapter.DelegatingAdapter
import ru.mibetec.base.ui.adapter.ListItem

class NotificationMenuAdapter(onMenuItemClicked: (item: NotificationMenuItem) -> Unit) :
    DelegatingAdapter(menuAdapterDelegate(onMenuItemClicked)) {

    class NotificationMenuDiffCallback : DiffUtil.ItemCallback<ListItem>() {

        /**
         * Items count as the same when their ids match, so an entry whose other fields change is
         * updated in place rather than removed and re-added.
         */
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return isSameMenuContent(oldItem, newItem)
        }

        /**
         * Full equality decides whether an entry needs rebinding. With a data class this compares
         * every property.
         */
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return isSameMenuItem(oldItem, newItem)
        }

        private fun isSameMenuItem(oldItem: ListItem, newItem: ListItem): Boolean {
            // Any pair that is not two NotificationMenuItems counts as different, both as items
            // and as contents.
            if (oldItem is NotificationMenuItem && newItem is NotificationMenuItem) return oldItem == newItem
            return false
        }

        private fun isSameMenuContent(oldItem: ListItem, newItem: ListItem): Boolean {
            if (oldItem is NotificationMenuItem && newItem is NotificationMenuItem) return oldItem.id == newItem.id
            return false
        }
    }

    private val menuDiffCallback = NotificationMenuDiffCallback()

    override val diffCallback: DiffUtil.ItemCallback<ListItem>
        get() = menuDiffCallback
}
