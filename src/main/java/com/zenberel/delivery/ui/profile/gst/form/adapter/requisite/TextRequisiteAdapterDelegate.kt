/*
 * Builds the delegate for editable text requisites and reports each user edit together with the
 * bound item. Each bind detaches both watchers and writes the value only if it differs. It then
 * reattaches an optional mask watcher before the change watcher.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.requisite

import app.ui.binding.TextInputBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ru.mibetec.base.utils.MaskTextWatcher
import ru.mibetec.base.utils.TextChangeWatcher
import ru.mibetec.base.ui.adapter.ListItem

fun textRequisiteAdapterDelegate(
    onTextChanged: (TextRequisiteItem, newValue: String) -> Unit
): AdapterDelegate<List<ListItem>> = adapterDelegateViewBinding<TextRequisiteItem, ListItem, TextInputBinding>(
    { inflater, parent -> TextInputBinding.inflate(inflater, parent, false) }
) {
    // This is rebuilt on every bind, so a mask from an item bound earlier never stays on a
    // recycled view.
    var maskWatcher: MaskTextWatcher? = null
    val watcher = TextChangeWatcher { newText -> onTextChanged(item, newText) }
    bind {
        binding.inputLayout.hint = item.hint
        binding.inputLayout.isEnabled = item.enabled

        // Detach the listeners while the bound value is applied so it isn't reported as user input
        binding.inputText.removeTextChangedListener(watcher)
        maskWatcher?.let { binding.inputText.removeTextChangedListener(it) }
        maskWatcher = null

        // Equal text is left alone, so the cursor and the selection stay where they are.
        if ((binding.inputText.text?.toString() ?: "") != item.value) {
            // The old caret position is clamped to the new length: a caret at 8 with a 5-character
            // value ends up at 5.
            val oldSelection = binding.inputText.selectionStart
            binding.inputText.setText(item.value)
            binding.inputText.setSelection(
                oldSelection.coerceAtMost(item.value.length)
            )
        }

        val mask = item.requisite.mask
        if (!mask.isNullOrBlank()) {
            maskWatcher = MaskTextWatcher(mask)
            binding.inputText.addTextChangedListener(maskWatcher!!)
        }

        // This is added last, so it is notified after the mask watcher.
        binding.inputText.addTextChangedListener(watcher)
    }
}
