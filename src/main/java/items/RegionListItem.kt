package items

import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.model.region.local.Region

/**
 * One region row: the icon marks the courier's current region, the progress shows while the
 * tapped region is being saved.
 */
data class RegionListItem(
    val region: Region,
    val hasIcon: Boolean,
    val isLoading: Boolean
) : ListItem() {

    val regionId: Int
        get() = region.id
}
