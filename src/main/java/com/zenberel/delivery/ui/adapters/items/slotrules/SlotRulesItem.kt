/*
 * List item pairing a row's title with the url passed on click.
 */
package com.zenberel.delivery.ui.adapters.items.slotrules

import ru.mibetec.base.ui.adapter.ListItem

class SlotRulesItem(val title: CharSequence, val url: String) : ListItem()
