/*
 * Base RecyclerView adapter over a ListItem list: each item supplies its view type, subclasses
 * create holders, and holders bind themselves.
 */
package ui.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.mibetec.base.ui.adapter.AdapterViewHolder
import ru.mibetec.base.ui.adapter.ListItem

abstract class ItemListAdapter : RecyclerView.Adapter<AdapterViewHolder>() {
    private var items: List<ListItem> = ArrayList()

    fun setItems(items: List<ListItem>) {
        this.items = items
        // The list reference is stored as given, and every row is redrawn.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = items[position].itemViewType

    /**
     * A null holder fails fast, naming the view type by its resource entry, so view types are
     * expected to be resource ids.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder = createHolder(parent, viewType)
        ?: throw RuntimeException("no rules for ${parent.resources.getResourceEntryName(viewType)} found")

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: AdapterViewHolder, position: Int) {
        bindHolder(holder, position)
    }

    open fun bindHolder(holder: AdapterViewHolder, position: Int) {
        holder.bind(items[position])
    }

    abstract fun createHolder(parent: ViewGroup, viewType: Int): AdapterViewHolder?
}
