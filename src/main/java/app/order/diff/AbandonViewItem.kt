/*
 * List row pairing an abandon state with button, description and optional rating-change texts.
 */
package app.order.diff

import ru.mibetec.base.ui.adapter.ListItem
import ru.mibetec.model.order.local.OrderAbandonState

data class AbandonViewItem(
    val state: OrderAbandonState,
    val button: String,
    val description: String,
    val ratingChangeComment: String?
    ): ListItem()
