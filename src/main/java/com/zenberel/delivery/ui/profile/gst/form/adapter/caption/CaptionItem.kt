package com.zenberel.delivery.ui.profile.gst.form.adapter.caption

import ru.mibetec.base.ui.adapter.ListItem

/**
 * A caption row above a block of the form.
 */
data class CaptionItem(
    val text: CharSequence,
) : ListItem()
