/*
 * List item state for an action-buttons row: title, loading flag, remaining milliseconds, clip
 * fraction and comment.
 */
package app.ui.items

import ru.mibetec.base.ui.adapter.ListItem

data class ActionButtonsItem(
    val title: CharSequence,
    val isLoading: Boolean,
    val millisRemaining: Long,
    val primaryButtonClipPercent: Float,
    val rejectActivityComment: CharSequence?
) : ListItem()
