/*
 * Builds a list adapter delegate that shows a ThresholdItem as a switch plus a currency field,
 * sending switch changes and parsed amounts back through two callbacks. Each view holder creates
 * its checked listener and CurrencyTextWatcher once. On every bind it detaches them, writes the
 * item's state into the views, then reattaches them, so programmatic updates do not reach the
 * callbacks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zenberel.delivery.ui.profile.gst.form.adapter.threshold

import ru.mibetec.base.ui.adapter.ListItem as AdapterItem
import android.view.LayoutInflater
import android.widget.CompoundButton
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate
import app.currencyformat.CurrencyTextWatcher
import app.ui.binding.EditTextSwitchBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import java.math.BigDecimal
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils

fun thresholdAdapterDelegate(
    onCheckedChange: (item: ThresholdItem, checked: Boolean) -> Unit,
    onAmountChange: (item: ThresholdItem, amount: BigDecimal) -> Unit,
    currencyFormatUtils: CurrencyFormatUtils
): AdapterDelegate<List<AdapterItem>> = DslViewBindingListAdapterDelegate<ThresholdItem, AdapterItem, EditTextSwitchBinding>(
    { inflater, parent -> EditTextSwitchBinding.inflate(inflater, parent, false) },
    { item, _, _ -> item is ThresholdItem },
    {
        // Per-holder memory of the user's latest amount; starting at zero means the first bind
        // sets the text unless item.amount equals formatted zero.
        var lastEnteredAmount = BigDecimal.ZERO
        val checkedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            onCheckedChange(item, isChecked)
        }
        val listener = CurrencyTextWatcher(currencyFormatUtils) { amount ->
            lastEnteredAmount = amount
            onAmountChange(item, amount)
        }
        bind {
            binding.switchView.text = item.period
            // Without clearing the listener, setting isChecked from the item would call
            // onCheckedChange.
            binding.switchView.setOnCheckedChangeListener(null)
            // A null exceeded shows as unchecked.
            binding.switchView.isChecked = item.exceeded ?: false
            binding.switchView.setOnCheckedChangeListener(checkedListener)
            binding.editText.hint = item.hint
            binding.editText.removeTextChangedListener(listener)
            // Only replace the text when it differs from what the user typed last
            if (currencyFormatUtils.formatWithCurrency(lastEnteredAmount) != item.amount) {
                // Skipping this when the text already matches avoids moving the cursor while
                // typing; a null amount empties the field.
                binding.editText.setText(item.amount)
            }
            binding.editText.addTextChangedListener(listener)
        }
    },
    { parent -> LayoutInflater.from(parent.context) }
)
