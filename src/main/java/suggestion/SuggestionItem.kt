package suggestion

import ru.mibetec.base.ui.adapter.ListItem

/**
 * One row of the address suggestions: index is the suggestion's position in the list it was built
 * from, title and subtitle are the lines shown.
 */
class SuggestionItem(
    val index: Int,
    val title: String,
    val subtitle: String?
) : ListItem()
