/*
 * Builds a list adapter delegate that shows a HelpSectionViewItem as an icon-and-label row and
 * reports the row's section id when it is tapped.
 */
package com.zenberel.delivery.ui.help.menu.items.section

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.IconLabelBinding
import ru.mibetec.base.ui.adapter.ListItem

fun helpSectionAdapterDelegate(
    onSectionClicked: (Long) -> Unit
): AdapterDelegate<List<ListItem>> {
    return adapterDelegateViewBinding<HelpSectionViewItem, ListItem, IconLabelBinding>(
        { layoutInflater, parent ->
            IconLabelBinding.inflate(layoutInflater, parent, false)
        }
    ) {
        // The listener is set once per view holder but reads item when tapped, so it reports
        // whichever section is bound at that moment.
        binding.root.setOnClickListener { onSectionClicked(item.id) }

        bind {
            binding.label.text = item.name
            // Arrow points up while the section is expanded
            binding.icon.rotation = if (item.isExpanded) 180f else 0f
        }
    }
}
