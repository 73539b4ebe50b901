package com.zenberel.delivery.ui.test_utils.list.view_holder

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zenberel.delivery.databinding.SimpleTestUtilRowBinding
import ru.mibetec.base.ui.adapter.ListItem

/**
 * One dev menu entry. The title is read on each bind, so a rebind shows its current value; an
 * iconRes of 0 means no icon.
 */
class SimpleTestUtilViewItem(
    val title: () -> String,
    val iconRes: Int,
    val action: () -> Unit
) : ListItem()

// Shows the entry's title and icon and runs its action on a tap on the row
fun simpleTestUtilAdapterDelegate(): AdapterDelegate<List<ListItem>> =
    adapterDelegateViewBinding<SimpleTestUtilViewItem, ListItem, SimpleTestUtilRowBinding>(
        { inflater, parent -> SimpleTestUtilRowBinding.inflate(inflater, parent, false) }
    ) {
        binding.root.setOnClickListener { item.action() }
        bind {
            binding.title.text = item.title()
            binding.icon.isVisible = item.iconRes != 0
            if (item.iconRes != 0) binding.icon.setImageResource(item.iconRes)
        }
    }
