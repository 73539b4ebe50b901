package items

import ru.mibetec.base.ui.adapter.ListItem

/**
 * One balance transaction row: its description, the signed amount and the colour of its mark.
 */
data class TransactionListItem(
    val id: Long,
    val time: String,
    val description: String,
    val doodleFillId: Int,
    val formattedAmount: String
) : ListItem()
