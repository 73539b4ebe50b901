/*
 * Builds a list item for one route point. It can be built from raw fields, or from an order point,
 * where the secondary constructor fills in fallbacks for the address, subway colour, icon and
 * distance text.
 */
package app.ui.items

import android.content.res.Resources
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.format.IconMapper
import app.format.TemplateFormatter
import app.res.StringResourceIds
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.Point

/** Address point item to show address name, subway info and distance in address point lists */
data class AddressItem(
    val id: String,
    val index: Int,
    val addressName: String?,
    val hasSubwayInformation: Boolean,
    val isSubwayStationColorHighlightEnabled: Boolean,
    val subwayStationName: String?,
    @ColorInt val subwayStationColor: Int,
    @DrawableRes val subwayIcon: Int,
    val distanceString: CharSequence?
) : ListItem() {

    /**
     * Every field is derived from the point's navigation data. The index is shifted by one, so a
     * zero-based 0 shows as 1. Without a navigation colour, routeColor is used and the highlight
     * flag is false. A missing icon becomes Resources.ID_NULL, and a missing address becomes the
     * placeholder string. hasSubwayInformation is always true on this path.
     */
    @Suppress("UnnecessaryVariable")
    constructor(
        index: Int,
        order: Order?,
        point: Point,
        strings: Strings,
        formatterContract: TemplateFormatter,
        @ColorInt routeColor: Int
    ) : this(
        id = point.id,
        index = index + 1,
        addressName = point.pointNavigation?.address ?: strings.getString(StringResourceIds.addressPlaceholder),
        hasSubwayInformation = true,
        isSubwayStationColorHighlightEnabled = point.pointNavigation?.color != null,
        subwayStationName = point.pointNavigation?.text,
        subwayStationColor = point.pointNavigation?.color ?: routeColor,
        subwayIcon = point.pointNavigation?.icon?.let(IconMapper::toResId) ?: Resources.ID_NULL,
        // The description is formatted only when an order is given
        distanceString = if (order != null)
            point.pointNavigation?.description?.let { formatterContract.format(it) }
        else null,
    )
}
