package com.zenberel.delivery.ui.adapters.items.confirmation

import ru.mibetec.base.ui.adapter.ListItem

/**
 * The warning row of a contract that still waits for the courier's confirmation.
 */
class ContractConfirmationItem(val title: CharSequence) : ListItem()
