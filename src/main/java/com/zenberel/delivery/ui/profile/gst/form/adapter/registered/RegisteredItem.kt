/*
 * Holds one period's switch row; a null registered state shows as unchecked.
 */
package com.zenberel.delivery.ui.profile.gst.form.adapter.registered

import ru.mibetec.base.ui.adapter.ListItem as BaseItem

data class RegisteredItem(
    val year: Int,
    val period: CharSequence,
    val registered: Boolean?
) : BaseItem()
