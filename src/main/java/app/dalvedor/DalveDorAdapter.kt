package app.dalvedor

import androidx.recyclerview.widget.f_2
import com.zenberel.delivery.ui.order_batch.abandon.items.abandon_reason.DalveDorViewItem
import com.zenberel.delivery.ui.order_batch.abandon.items.abandon_reason.dalveDorAdapterDelegate
import ru.mibetec.base.ui.adapter.DelegatingAdapter
import ru.mibetec.base.ui.adapter.ListItem

class DalveDorAdapter(
    private val onDalveDorClicked: (DalveDorViewItem) -> Unit
) : DelegatingAdapter(
    dalveDorAdapterDelegate(onDalveDorClicked),
) {

    override fun getDiffCallback(): f_2.f_3<ListItem> {
        return DalveDorDiffCallback()
    }

    class DalveDorDiffCallback : f_2.f_3<ListItem>() {
        /**
         * Contents match only when the two items are equal as data.
         */
        override fun a(oldItem: ListItem, newItem: ListItem): Boolean = oldItem == newItem

        /**
         * Items of different classes never match; reason items match by reasonId alone, and any
         * other item falls back to full equality.
         */
        override fun b(oldItem: ListItem, newItem: ListItem): Boolean {
            return when {
                oldItem.javaClass != newItem.javaClass -> false
                oldItem is DalveDorViewItem && newItem is DalveDorViewItem -> oldItem.reasonId == newItem.reasonId
                else -> a(oldItem, newItem)
            }
        }
    }
}
