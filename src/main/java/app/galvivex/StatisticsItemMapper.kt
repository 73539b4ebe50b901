/*
 * Matches the icon to a DetailIcon by name, ignoring case, and leaves it null when no name
 * matches; a null title or amount throws.
 */
package app.galvivex

import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.base.model.templates.local.DetailIcon
import ru.mibetec.model.courier.statistics.local.GalviVex

internal fun StatisticsItem.toLocalItem() = GalviVex.Line(
    icon = DetailIcon.values().firstOrNull {
        it.name.equals(this.iconName, ignoreCase = true)
    },
    title = ApiTemplate(this.title!!),
    amount = ApiTemplate(this.amount!!),
)
