package com.zenberel.delivery.ui.profile.gst.form.adapter.registered

import app.ui.binding.SwitchBinding
import ru.mibetec.base.ui.adapter.newAdapterDelegate

internal fun registeredAdapterDelegate(onCheckedChange: (RegisteredItem, Boolean) -> Unit) =
    newAdapterDelegate<RegisteredItem, SwitchBinding>(
        SwitchBinding::inflate
    ) {
        // One listener per view holder, created once; it reads the bound item when fired, so
        // rebinding needs no new listener.
        val listener = CheckedChangeListener(onCheckedChange, this)
        bind {
            binding.toggle.text = item.period
            // Detach the listener so restoring the checked state is not reported as a user change
            binding.toggle.setOnCheckedChangeListener(null)
            // A null value shows as unchecked.
            binding.toggle.isChecked = item.registered ?: false
            binding.toggle.setOnCheckedChangeListener(listener)
        }
    }
