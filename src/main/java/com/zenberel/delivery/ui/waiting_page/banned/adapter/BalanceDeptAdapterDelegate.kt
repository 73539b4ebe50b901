/*
 * Binds a BalanceDebtItem row: a label, plus a button that is shown only when the item carries an
 * action.
 */
package com.zenberel.delivery.ui.waiting_page.banned.adapter

import android.view.LayoutInflater
import app.ui.binding.BannedDebtItemBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import items.BalanceDebtItem
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.base.ui.adapter.ListItem

/**
 * Both safe calls on the tap mean that a row with no action, or an action with no callback, does
 * nothing when tapped; the listener reads the item bound at tap time.
 */
fun balanceDeptAdapterDelegate(): AdapterDelegate<List<ListItem>> = adapterDelegateViewBinding<BalanceDebtItem, ListItem, BannedDebtItemBinding>(
    viewBinding = { inflater, parent -> BannedDebtItemBinding.inflate(inflater, parent, false) },
    on = { item, _, _ -> item is BalanceDebtItem },
    block = {
        binding.actionButton.setOnClickListener { item.action?.action?.invoke() }
        bind {
            binding.label.text = item.label
            // A debt with nothing to do about it shows no button.
            binding.actionButton.setVisibleOrGone(item.action != null)
            // When there is no action the text becomes null, but the button is already gone by
            // then.
            binding.actionButton.text = item.action?.text
        }
    },
    layoutInflater = { parent -> LayoutInflater.from(parent.context) }
)
