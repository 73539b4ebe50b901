/*
 * List item wrapping an already formatted route finish time string.
 */
package app.ui.items2

import ru.mibetec.base.ui.adapter.ListItem

class RouteFinishTimeItem(val routeFinishTime: String) : ListItem()
