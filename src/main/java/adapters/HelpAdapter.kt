/*
 * Shows the help menu as one list of section, instruction and extra rows. Each row type is drawn
 * by its own delegate, and that delegate hands the tapped row's id to the matching action.
 */
package adapters

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.zenberel.delivery.ui.help.menu.items.extra.helpExtraAdapterDelegate
import com.zenberel.delivery.ui.help.menu.items.instruction.helpInstructionAdapterDelegate
import com.zenberel.delivery.ui.help.menu.items.section.helpSectionAdapterDelegate
import ru.mibetec.base.ui.adapter.ListItem

/**
 * Help menu rows: sections, instructions and the extra items, each reporting its id when tapped.
 */
class HelpAdapter(
    onSectionSelectedAction: (Long) -> Unit,
    onInstructionSelectedAction: (Long) -> Unit,
    onExtraSelectedAction: (String) -> Unit,
) : ListDelegationAdapter<List<ListItem>>(
    helpSectionAdapterDelegate(onSectionSelectedAction),
    helpInstructionAdapterDelegate(onInstructionSelectedAction),
    helpExtraAdapterDelegate(onExtraSelectedAction),
) {
    /**
     * Each new list redraws every row, because the base setItems only stores the list and does not
     * notify the RecyclerView.
     */
    override fun setItems(items: List<ListItem>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }
}
