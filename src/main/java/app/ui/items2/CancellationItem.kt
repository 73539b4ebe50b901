/*
 * List row holding cancellation text and an optional contract id as its action.
 */
package app.ui.items2

import contracts.ContractId
import ru.mibetec.base.ui.adapter.ListItem

class CancellationItem(
    val cancellationText: String,
    val action: ContractId?
) : ListItem()
