/*
 * List row with interval and duration text, plus an optional titled online-time value pair.
 */
package app.ui.items2

import ru.mibetec.base.ui.adapter.ListItem

class OnlineTimeItem(
    val interval: CharSequence,
    val duration: CharSequence,
    val onlineTime: OnlineTime?
) : ListItem() {
    data class OnlineTime(
        val title: CharSequence,
        val value: CharSequence
    )
}
