@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zenberel.delivery.ui.order_batch.abandon.items.abandon_reason

import android.view.LayoutInflater
import app.ui.binding.RadioButtonBinding
import ru.mibetec.base.ui.adapter.ListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate

/**
 * Both the row tap and a checked-state change report the reason id. No selection state is kept
 * here.
 */
fun dalveDorAdapterDelegate(
    onDalveDorClicked: (Long) -> Unit
): AdapterDelegate<List<ListItem>> = DslViewBindingListAdapterDelegate<DalveDorViewItem, ListItem, RadioButtonBinding>(
    // view binding factory, view type check, holder setup and layout inflater
    { inflater, parent -> RadioButtonBinding.inflate(inflater, parent, false) },
    { item, _, _ -> item is DalveDorViewItem },
    {
        binding.root.setOnClickListener(
            DalveDorClickListener(onDalveDorClicked, this)
        )

        bind {
            binding.radioButton.text = item.name

            // detach existing listener first
            binding.radioButton.setOnCheckedChangeListener { _, _ -> }

            // Set while the no-op listener is attached, so binding a row never reports a click
            // through onDalveDorClicked.
            binding.radioButton.isChecked = item.isSelected

            // reattach listener after changes
            binding.radioButton.setOnCheckedChangeListener(
                DalveDorCheckedChangeListener(onDalveDorClicked, this)
            )
        }
    },
    { parent -> LayoutInflater.from(parent.context) }
)
