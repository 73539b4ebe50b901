/*
 * Builds a list delegate that shows each ContractConfirmationItem as a single row of text.
 */
package com.zenberel.delivery.ui.adapters.items.confirmation

import app.ui.binding.TextRowBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.mibetec.base.ui.adapter.ListItem

/**
 * Each row is inflated with attachToRoot false because the list adds the view itself.
 */
fun contractConfirmationAdapterDelegate() =
    adapterDelegateViewBinding<ContractConfirmationItem, ListItem, TextRowBinding>(
        { layoutInflater, root ->
            TextRowBinding.inflate(layoutInflater, root, false)
        },
    ) {
        bind {
            binding.label.text = item.title
        }
    }
