/*
 * Shows a header list item by putting its title into a single text view.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.header

import app.ui.binding.SingleTextBinding
import ru.mibetec.base.ui.adapter.newAdapterDelegate

internal fun headerAdapterDelegate() = newAdapterDelegate<HeaderItem, SingleTextBinding>(
    SingleTextBinding::inflate
) {
    bind {
        binding.text.text = item.title
    }
}
