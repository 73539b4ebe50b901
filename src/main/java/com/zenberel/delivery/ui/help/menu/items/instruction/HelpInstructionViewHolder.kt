/*
 * Builds the list delegate for HelpInstructionViewItem rows, which shows the name and indents
 * second-level rows. Each holder reads the default padding once at creation and attaches its click
 * listener at the same time. The bind block then applies the text and left padding for each item.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zenberel.delivery.ui.help.menu.items.instruction

import android.view.LayoutInflater
import app.res.DimensionRes
import app.ui.binding.TextItemBinding
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.base.utils.dpToPxRounded
import ru.mibetec.base.utils.setPaddings
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate

// Arguments: binding factory, item type check, holder setup, inflater source
fun helpInstructionAdapterDelegate(onInstructionClicked: (id: Long) -> Unit): AdapterDelegate<List<ListItem>> = DslViewBindingListAdapterDelegate<HelpInstructionViewItem, ListItem, TextItemBinding>(
    { inflater, parent -> TextItemBinding.inflate(inflater, parent, false) },
    { item, _, _ -> item is HelpInstructionViewItem },
    {
        // The dimension is converted to pixels and truncated by toInt, so 15.6px becomes 15.
        val defaultPadding = context.resources.getDimension(DimensionRes.defaultPadding).toInt()
        binding.root.setOnClickListener(InstructionClickListener(onInstructionClicked = onInstructionClicked, viewBinding = this))

        // First-level rows get the base padding back, so a recycled indented holder loses its
        // indent. For example, with a 16px base and 32dp converting to 64px, second-level rows get
        // 80px.
        bind {
            binding.nameView.text = item.name

            // Second-level instructions are indented by an extra 32dp
            binding.nameView.setPaddings(left = defaultPadding + if (item.secondLevel) dpToPxRounded(32) else 0)
        }
    },
    { parent -> LayoutInflater.from(parent.context) }
)
