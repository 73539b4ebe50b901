/*
 * List item that carries only a title and a subtitle.
 */
package app.order.diff

import ru.mibetec.base.ui.adapter.ListItem

data class NoInternetConnectionItem(val title: String, val subtitle: String) : ListItem()
