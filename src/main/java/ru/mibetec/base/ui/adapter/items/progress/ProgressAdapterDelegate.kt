package ru.mibetec.base.ui.adapter.items.progress

import binding.ItemProgressBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.ui.adapter.newAdapterDelegate

/**
 * Handles the ProgressItem row; it has nothing to bind.
 */
fun progressAdapterDelegate(): AdapterDelegate<List<ListItem>> =
    newAdapterDelegate<ProgressItem, ItemProgressBinding>(ItemProgressBinding::inflate) {
    }
