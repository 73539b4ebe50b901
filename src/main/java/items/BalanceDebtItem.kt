package items

import ru.mibetec.base.ui.adapter.ListItem

/**
 * The banned courier's debt: its label and, where the debt can be paid or explained, a button.
 */
data class BalanceDebtItem(
    val label: String,
    val action: Action?
) : ListItem() {

    data class Action(
        val text: String,
        val action: () -> Unit
    )
}
