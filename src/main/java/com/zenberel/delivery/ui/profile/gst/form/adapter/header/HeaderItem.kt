package com.zenberel.delivery.ui.profile.gst.form.adapter.header

import ru.mibetec.base.ui.adapter.ListItem

/**
 * The form's heading row.
 */
data class HeaderItem(
    val title: CharSequence,
) : ListItem()
