package com.zenberel.delivery.ui.adapters.items.confirmation

import app.ui.binding.TextRowBinding
import ru.mibetec.base.ui.adapter.newAdapterDelegate

/**
 * Row that shows only the item's title and sets no click listener.
 */
fun contractConfirmationAdapterDelegate() =
    newAdapterDelegate<ContractConfirmationItem, Any, TextRowBinding>(
        { layoutInflater, root ->
            TextRowBinding.inflate(layoutInflater, root, false)
        },
    ) {
        bind {
            binding.label.text = item.title
        }
    }
