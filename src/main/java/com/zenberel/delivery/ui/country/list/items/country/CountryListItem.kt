/*
 * Holds one country row's display data (flag drawable, name, left-image visibility) along with the
 * Country it stands for.
 */
package com.zenberel.delivery.ui.country.list.items.country

import ru.mibetec.base.model.country.Country
import ru.mibetec.base.ui.adapter.ListItem

class CountryListItem(
    val flagRes: Int,
    val name: String,
    val visible: Boolean,
    val country: Country
) : ListItem()
