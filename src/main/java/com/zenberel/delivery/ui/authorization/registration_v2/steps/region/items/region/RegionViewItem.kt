/*
 * Row data for the region list: the display name, a selection flag and the Region the row stands
 * for.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.region.items.region

import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.model.region.local.Region

data class RegionViewItem(
    val name: String,
    val selected: Boolean,
    val region: Region
) : ListItem()
