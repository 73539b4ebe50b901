/*
 * One district row: its id, display name and whether it is selected.
 */
package ru.mibetec.ui.district

import domain.DistrictId
import ru.mibetec.base.ui.adapter.ListItem

data class DistrictItem(
    val id: DistrictId,
    val name: String,
    val selected: Boolean
) : ListItem()
