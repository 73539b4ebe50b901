package items

import ru.mibetec.base.ui.adapter.ListItem

/**
 * One API base URL of the QA menu's list; the custom entry opens a dialog to type a domain.
 */
class ApiUrlItem(
    val name: String,
    val domain: String,
    val isCustom: Boolean = false,
    var isSelected: Boolean = false
) : ListItem()
